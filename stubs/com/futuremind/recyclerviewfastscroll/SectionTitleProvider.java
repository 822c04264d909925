// A small working replacement for com.futuremind.recyclerviewfastscroll.SectionTitleProvider, written
// from this app's call sites.
package com.futuremind.recyclerviewfastscroll;

public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
