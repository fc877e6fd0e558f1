/*
 * Compares two Image objects by the absolute gap between each one's width and the target width
 * fixed at construction, handing both gaps to n4.a_2.a.
 */
package com.inmobi.media;

import com.inmobi.media.ads.network.inmobiJson.model.Image;

import java.util.Comparator;

public final class ll implements Comparator {
    public final int a;

    public ll(int targetWidth) {
        super();
        this.a = targetWidth;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        return n4.a_2.a(Math.abs(((Image)o).getWidth() - this.a), Math.abs(((Image)o2).getWidth() - this.a));
    }
}
