/*
 * Holds one favourites row as seven fixed strings, in the order DB_Helper reads them, and builds
 * one comparison key from them.
 */
package com.mivorio.dev540689.app521311;

/**
 * One stored favourite: the six track fields and the list position, all as text.
 */
public class DataList {
    private final String name, name1, name2, name3, name4, path, position;

    public DataList(String name, String name1, String name2, String name3, String name4, String path, String position) {
        this.name = name;
        this.name1 = name1;
        this.name2 = name2;
        this.name3 = name3;
        this.name4 = name4;
        this.path = path;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public String getName1() {
        return name1;
    }

    public String getName2() {
        return name2;
    }

    public String getName3() {
        return name3;
    }

    public String getName4() {
        return name4;
    }

    public String getPath() {
        return path;
    }

    public String getPosition() {
        return position;
    }

    /**
     * The key the screens compare: all seven values joined with no separator, position last.
     */
    public String getNamePosition() {
        // Concatenation turns a null field into the text "null"; for "a", "b", "c", "d", "e", "f"
        // and position "3" the key is "abcdef3".
        return name + name1 + name2 + name3 + name4 + path + position;
    }
}
