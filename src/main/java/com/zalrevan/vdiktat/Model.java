/*
 * Immutable list item pairing a display name with an int sid, as the contents and favourites
 * adapters return.
 */
package com.zalrevan.vdiktat;

public class Model {

    private final String name;
    private final int sid;

    public Model(String name, int sid) {
        this.name = name;
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public int getSid() {
        return sid;
    }
}
