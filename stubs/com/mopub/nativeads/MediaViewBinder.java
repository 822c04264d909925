// A plain stand-in for com.mopub.nativeads.MediaViewBinder (MoPub SDK 5.x), written from this app's call
// sites (the blank stand-in ads use no layout, so only the layout id is kept).
package com.mopub.nativeads;

public class MediaViewBinder {
    public final int layoutId;

    private MediaViewBinder(int layoutId) { this.layoutId = layoutId; }

    public static final class Builder {
        private final int layoutId;

        public Builder(int layoutId) { this.layoutId = layoutId; }
        public Builder mediaLayoutId(int id) { return this; }
        public Builder titleId(int id) { return this; }
        public Builder textId(int id) { return this; }
        public Builder iconImageId(int id) { return this; }
        public Builder callToActionId(int id) { return this; }
        public Builder privacyInformationIconImageId(int id) { return this; }
        public Builder sponsoredTextId(int id) { return this; }
        public MediaViewBinder build() { return new MediaViewBinder(layoutId); }
    }
}
