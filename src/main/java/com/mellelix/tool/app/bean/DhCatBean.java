/*
 * Holds one category node: an id, a name, several display attributes and lists of nested child
 * categories, section beans with integer positions, and site entries. Each field has a plain
 * getter and setter with no checks, and every list stays null until its setter assigns one.
 * Because children holds the same type, a node can be the root of a tree of any depth.
 */
package com.mellelix.tool.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DhCatBean implements Serializable {

    private int id;
    private String name;
    private int fid;
    private int is_charge;

    private int app_action_type;
    private String app_images_url;
    private String icon_bg_color;

    /**
     * Integer positions kept beside sectionBeans; the class does not link the two lists or check
     * that their sizes match.
     */
    private ArrayList<Integer> sectionPostions;


    private ArrayList<DhCatSectionBean> sectionBeans;

    /**
     * Serializing a node also writes its whole subtree, so every nested element must itself be
     * Serializable for the write to succeed.
     */
    private ArrayList<DhCatBean> children;

    private ArrayList<SiteBean> web;

    public int getApp_action_type() {
        return app_action_type;
    }

    public void setApp_action_type(int app_action_type) {
        this.app_action_type = app_action_type;
    }

    public String getIcon_bg_color() {
        return icon_bg_color;
    }

    public void setIcon_bg_color(String icon_bg_color) {
        this.icon_bg_color = icon_bg_color;
    }

    public String getApp_images_url() {
        return app_images_url;
    }

    public void setApp_images_url(String app_images_url) {
        this.app_images_url = app_images_url;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it are seen by this bean.
     */
    public ArrayList<Integer> getSectionPostions() {
        return sectionPostions;
    }

    public void setSectionPostions(ArrayList<Integer> sectionPostions) {
        this.sectionPostions = sectionPostions;
    }

    public ArrayList<DhCatSectionBean> getSectionBeans() {
        return sectionBeans;
    }

    public void setSectionBeans(ArrayList<DhCatSectionBean> sectionBeans) {
        this.sectionBeans = sectionBeans;
    }

    public ArrayList<DhCatBean> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<DhCatBean> children) {
        this.children = children;
    }

    public ArrayList<SiteBean> getWeb() {
        return web;
    }

    public void setWeb(ArrayList<SiteBean> web) {
        this.web = web;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getIs_charge() {
        return is_charge;
    }

    public void setIs_charge(int is_charge) {
        this.is_charge = is_charge;
    }
}
