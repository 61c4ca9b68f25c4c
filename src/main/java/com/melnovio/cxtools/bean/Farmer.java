/*
 * One displayed farmer entry: a name, content text and a list of photo paths. FarmerAdapter shows
 * at most the first three paths and treats a null list as having no photos.
 */
package com.melnovio.cxtools.bean;

import java.util.List;

/**
 * 农户展示条目：名字、内容和照片路径
 */
public class Farmer {
    private String name;
    private String content;
    private List<String> photos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
