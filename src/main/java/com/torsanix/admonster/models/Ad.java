/*
 * Holds one ad as plain fields plus two flags that track whether its icon and its large image have
 * finished loading. The constructor sets status to "success" and both flags to false, so isLoaded
 * is false for every new ad until both setters are called with true. AdView fills its views from
 * the getters and reports a click to AdLoader through notifyClicked. The class is Serializable, so
 * the two load flags travel with the text fields.
 */
package com.torsanix.admonster.models;

import android.content.Context;

import com.torsanix.admonster.loader.AdLoader;

import java.io.Serializable;

public class Ad implements Serializable {
    private String status;
    private String id;
    private String title;
    private String message;
    private String target_url;
    private String campaign_group_id;
    private String icon;
    private String image_url;
    private String packageName;
    private String call_to_action;

    /**
     * AdView passes this ad to the listeners of both image loads, which have access to these
     * setters.
     */
    private boolean isIconLoaded;
    private boolean isImageLoaded;

    public Ad() {
        this.status = "success";
        isIconLoaded = false;
        isImageLoaded = false;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getTarget_url() {
        return target_url;
    }

    public String getCampaign_group_id() {
        return campaign_group_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIsIconLoaded(boolean isIconLoaded) {
        this.isIconLoaded = isIconLoaded;
    }

    public void setIsImageLoaded(boolean isImageLoaded) {
        this.isImageLoaded = isImageLoaded;
    }

    /**
     * Hands this ad and the caller's context to AdLoader.reportClick; AdClickListener calls it
     * before it opens the target URL.
     */
    public void notifyClicked(Context context) {
        AdLoader.reportClick(context, this);
    }

    public String getImage_url() {
        return image_url;
    }

    public String getCall_to_action() {
        return call_to_action;
    }

    public String getStatus() {
        return status;
    }

    /**
     * True only when both images are loaded; while either one is still pending,
     * AdView.showAdIfLoaded keeps the overlay hidden.
     */
    public boolean isLoaded() {
        return isIconLoaded && isImageLoaded;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public void setCampaign_group_id(String campaign_group_id) {
        this.campaign_group_id = campaign_group_id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setCall_to_action(String call_to_action) {
        this.call_to_action = call_to_action;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
