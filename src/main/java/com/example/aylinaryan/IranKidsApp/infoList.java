/*
 * Holds one user entry of four strings, name1, pass, etebar and down. They are fixed at
 * construction and read through getters; userListAdapter shows entries of this kind.
 */
package com.example.aylinaryan.IranKidsApp;

public class infoList {
    private String name1, pass, etebar, down;

    public infoList(String name1, String pass, String etebar, String down) {
        this.name1 = name1;
        this.pass = pass;
        this.etebar = etebar;
        this.down = down;
    }

    public String getName1() {
        return name1;
    }

    public String getPass() {
        return pass;
    }

    public String getEtebar() {
        return etebar;
    }

    public String getDown() {
        return down;
    }
}
