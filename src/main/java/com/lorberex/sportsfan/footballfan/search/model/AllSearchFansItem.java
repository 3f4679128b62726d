/*
 * One fan found by a search: first name, username, image reference and follow state, all as
 * strings, set by the constructor and changeable through setters.
 */
package com.lorberex.sportsfan.footballfan.search.model;

public class AllSearchFansItem {

    private String firstname;

    private String username;

    private String image;

    /**
     * The follow state is text, not a boolean, so callers must compare the string rather than test
     * it as true or false.
     */
    private String isfollow;

    public AllSearchFansItem(String firstname, String username, String image, String isfollow){
        this.firstname = firstname;

        this.username = username;

        this.image = image;

        this.isfollow = isfollow;

    }


    public String getFirstname() {
        return firstname;
    }


    public String getImage() {
        return image;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public String getUsername() {
        return username;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
