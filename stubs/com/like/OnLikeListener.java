// A small working replacement for com.like.OnLikeListener (LikeButton library), written from this app's call sites.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
