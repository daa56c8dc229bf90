package org.norrotix.IMC8.SQLite;

/**
 * Name of the user database, also used as its table name.
 */
public class DatabaseNames {
    public static String dataUser = "dataUser";
}
