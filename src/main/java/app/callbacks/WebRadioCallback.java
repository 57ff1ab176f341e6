/*
 * Receives the WebRadio station that was selected from the list.
 */
package app.callbacks;

import com.lanrilor.data.model.webradio.WebRadio;

public interface WebRadioCallback {

    void onWebRadioSelected(WebRadio item);

}
