/*
 * Holds the name, icon URL, store link id and description of one listed app. The empty constructor
 * and the setters allow Firebase's getValue to build instances, and the four-argument constructor
 * is used when copying items into the list.
 */
package com.ld.guns.moreapp.obj;

public class Apps {
    String app_name;
    String icon_app;
    String link_app;
    String des;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * Firebase's snapshot conversion needs this no-argument constructor.
     */
    public Apps() {

    }
    public Apps(String app_name, String icon_app, String link_app, String des) {
        this.app_name = app_name;
        this.icon_app = icon_app;
        this.link_app = link_app;
        this.des = des;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setIcon_app(String icon_app) {
        this.icon_app = icon_app;
    }

    public void setLink_app(String link_app) {
        this.link_app = link_app;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getIcon_app() {
        return icon_app;
    }

    public String getLink_app() {
        return link_app;
    }
}
