/*
 * Builds a JSON license request around a binary challenge, POSTs it to the key server with the
 * session's developer and user tokens, and stores the parsed reply. requestLicense performs
 * blocking network I/O. After it returns, getLicense yields the parsed response for a 200 reply,
 * or a response with a null license string for any other status. If an I/O error occurred, the
 * field is left unchanged, which is null for a fresh request.
 */
package com.apple.android.music.playback.fairplay;

import android.util.Base64;
import android.util.JsonWriter;

import com.apple.android.music.playback.engine.ApiSession;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class LicenseRequest {
    public String adamId;
    public byte[] challenge;
    public LicenseResponse license;
    public ApiSession session;
    public String serverUrl;
    public boolean userInitiated;
    public String uri;

    public LicenseRequest(ApiSession session, String adamId, String uri, byte[] challenge, String serverUrl, boolean userInitiated) {
        this.session = session;
        this.adamId = adamId;
        this.uri = uri;
        this.challenge = challenge;
        this.serverUrl = serverUrl;
        this.userInitiated = userInitiated;
        this.license = null;
    }

    public void requestLicense() {
        StringWriter requestWriter = new StringWriter();
        JsonWriter jsonWriter = new JsonWriter(requestWriter);
        try {
            jsonWriter.beginObject();
            jsonWriter.name("key-system").value("com.apple.fps");
            jsonWriter.name("isLibrary").value(false);
            // Flag 2 is Base64.NO_WRAP, so the binary challenge becomes a single-line string with
            // no embedded newlines inside the JSON value.
            jsonWriter.name("challenge").value(Base64.encodeToString(this.challenge, 2));
            jsonWriter.name("adamId").value(this.adamId);
            jsonWriter.name("uri").value(this.uri);
            jsonWriter.name("user-initiated").value(this.userInitiated);
            jsonWriter.endObject();
            // The JSON body is complete after endObject, so it can be taken from the StringWriter
            // before the connection is opened.
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(this.serverUrl).openConnection();
            // setDoOutput must be set before getOutputStream so the body can be sent with the
            // POST.
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.addRequestProperty("Accept", "*/*");
            httpURLConnection.addRequestProperty("Accept-Encoding", "deflate, gzip");
            httpURLConnection.addRequestProperty("Content-Type", "application/json");
            httpURLConnection.addRequestProperty("Authorization", "Bearer " + this.session.getDeveloperToken());
            httpURLConnection.addRequestProperty("X-Apple-Music-User-Token", this.session.getUserToken());
            httpURLConnection.addRequestProperty("Accept-Language", this.session.getAcceptLanguage());
            httpURLConnection.addRequestProperty("User-Agent", this.session.getUserAgent());
            httpURLConnection.addRequestProperty("X-Apple-Store-Front", this.session.getStoreFront());
            OutputStreamWriter streamWriter = new OutputStreamWriter(httpURLConnection.getOutputStream());
            streamWriter.write(requestWriter.toString());
            jsonWriter.close();
            // Closing the writer flushes the JSON into the request body. That must happen before
            // the response code is requested.
            streamWriter.close();
            httpURLConnection.connect();
            if (httpURLConnection.getResponseCode() == 200) {
                InputStream inputStream = httpURLConnection.getInputStream();
                String contentEncoding = httpURLConnection.getContentEncoding();
                // The request accepts compressed replies, but only a gzip encoding is unwrapped
                // before the stream reaches the parser.
                if (contentEncoding != null && contentEncoding.equals("gzip")) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                this.license = LicenseParser.parse(inputStream);
                inputStream.close();
                return;
            }
            // A non-200 reply still produces a response, but its license is null. This
            // distinguishes it from a 200 reply without a license key, which yields an empty
            // string.
            this.license = new LicenseResponse(null, -1, httpURLConnection.getResponseCode());
        } catch (IOException ioEx) {
            // An I/O failure only prints a stack trace, so license keeps its previous value.
            ioEx.printStackTrace();
        }
    }

    public LicenseResponse getLicense() {
        return this.license;
    }
}
