/*
 * Receives an info Content item plus a flag marking navigation.
 */
package app.callbacks;

import com.lanrilor.data.model.info.Content;

public interface InfoCallback {

    void onInfoAction(Content data, boolean navigation);

}
