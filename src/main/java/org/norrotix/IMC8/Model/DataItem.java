/*
 * Holds one stored user row as eight read-only texts. The constructor takes them in the same order
 * as the table columns that SQLiteData creates, and each getter hands its field back unchanged.
 */
package org.norrotix.IMC8.Model;

/**
 * One row of the user table. Every value is kept as the text stored in SQLite.
 */
public class DataItem {
    /**
     * Each field is final and set once in the constructor. No value is parsed or checked, so empty
     * or null text passes through exactly as given.
     */
    private final String id, name, age, height, weight, pregnantMode, weeksGestation, gender;

    public DataItem(String id, String name, String age, String height, String weight,
                    String pregnantMode, String weeksGestation, String gender) {
        this.id = id;
        this.name = name;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.pregnantMode = pregnantMode;
        this.weeksGestation = weeksGestation;
        this.gender = gender;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getPregnantMode() {
        return pregnantMode;
    }

    public String getWeeksGestation() {
        return weeksGestation;
    }

    public String getGender() {
        return gender;
    }
}
