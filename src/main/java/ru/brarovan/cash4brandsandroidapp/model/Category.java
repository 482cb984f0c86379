/*
 * Category entity stored by ObjectBox and filled from JSON. Categories form a tree through
 * parent_id, a string that holds the parent's numeric id. isInParent checks one category against a
 * candidate parent, and hasChildren uses it to ask whether any category in a list sits under that
 * parent.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;
import java.util.ArrayList;

@Entity
public class Category extends baseModel implements Serializable {
    public static final long serialVersionUID = 12L;

    @Expose
    @Id(assignable = true)
    public Long id;

    @Expose
    public String title;

    @Expose
    public String parent_id;

    @Expose
    public String image;

    public Category(Long id, String title, String parent_id, String image) {
        this.id = id;
        this.title = title;
        this.parent_id = parent_id;
        this.image = image;
    }

    public Category(){}

    public static boolean hasChildren(ArrayList<Category> list, Category parent) {
        for (Category item : list) {
            if (item.isInParent(parent))
                return true;
        }
        return false;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A null parent or parent id becomes an empty string, which matches items whose parent_id is
     * null or empty, that is, root items. Otherwise a parent id of 5 becomes "5" and matches only
     * a parent_id of "5", so "05" does not match.
     */
    public boolean isInParent(Category parent) {
        String parentId = "";
        if (parent != null && parent.getId() != null)
            parentId = Long.toString(parent.getId());
        return TextUtils.equals(parentId, (this.parent_id != null) ? this.parent_id : "");
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
