/*
 * Holds one version string parsed from the update feed; set once.
 */
package org.norrotix.IMC8.UpdateApp;

public class Update {
    public final String updateVersion;

    Update(String update_version) {
        updateVersion = update_version;
    }
}
