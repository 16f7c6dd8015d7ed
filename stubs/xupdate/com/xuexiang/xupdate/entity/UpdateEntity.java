// Stand-in for XUpdate's UpdateEntity: the description of a new version.
package com.xuexiang.xupdate.entity;

public class UpdateEntity {

    private boolean mHasUpdate;
    private boolean mForce;
    private String mDownloadUrl = "";
    private String mVersionName = "";
    private String mUpdateContent = "";

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        mHasUpdate = hasUpdate;
        return this;
    }

    /** The app never asks for a silent download: the prompt is always shown. */
    public UpdateEntity setIsSilent(boolean isSilent) {
        return this;
    }

    /** The app never offers to ignore a version. */
    public UpdateEntity setIsIgnorable(boolean isIgnorable) {
        return this;
    }

    public UpdateEntity setForce(boolean force) {
        mForce = force;
        return this;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    public UpdateEntity setVersionName(String versionName) {
        mVersionName = versionName;
        return this;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        mUpdateContent = updateContent;
        return this;
    }

    public boolean isHasUpdate() {
        return mHasUpdate;
    }

    public boolean isForce() {
        return mForce;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public String getUpdateContent() {
        return mUpdateContent;
    }
}
