/*
 * Defines the read-only data a SelreTo content item exposes: identity, naming, images, brand and
 * parent links, source, bucket and play and favourite counts.
 */
package com.ixtania.sdk.selreto;

public interface ISelreToItem {

    String getId();

    String getName();

    String getType();

    String getImage();

    String getBrandId();

    String getBrandTitle();

    String getParentId();

    String getParentName();

    String getSource();

    String getSourcePage();

    String getTypeId();

    String getBannerImage();

    int getTotalTracks();

    int getPlayCount();

    int getFavCount();

    String getBucketId();

    String getBucketName();
}
