/*
 * Receives the server's version record once a version query succeeds.
 */
package app.update;

import common.DataMap;

public interface VersionCallback {
    void onSuccess(DataMap<String,Object> versionData);
}
