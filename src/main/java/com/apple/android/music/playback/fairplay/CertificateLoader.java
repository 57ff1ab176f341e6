/*
 * Fetches a certificate's bytes and holds them in memory, reading first from "fps-prod.crt" in the
 * session's cache directory and falling back to an HTTP GET of the configured URL. A successful
 * download is then written back to that same file, so a later loader finds it on disk and skips
 * the network. getCertificate returns null until loadCertificate has succeeded. Every failure is
 * logged and leaves the field null rather than throwing.
 */
package com.apple.android.music.playback.fairplay;

import android.util.Log;

import com.apple.android.music.playback.engine.ApiSession;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class CertificateLoader {
    public ApiSession session;
    public String certificateUrl;
    /**
     * Null until loadCertificate succeeds. It is reset to null on any read or download error, so
     * callers must treat null as "no certificate".
     */
    public byte[] certificate;

    public CertificateLoader(ApiSession apiSession, String certificateUrl) {
        this.session = apiSession;
        this.certificateUrl = certificateUrl;
        this.certificate = null;
    }

    /**
     * Does no loading itself: it returns null if loadCertificate has not run or has failed.
     */
    public byte[] getCertificate() {
        return this.certificate;
    }

    public void loadCertificate() {
        // Once a certificate is loaded, later calls return at once with no disk or network access.
        if (this.certificate == null) {
            InputStream inputStream = null;
            File file = new File(this.session.getCacheDirectory(), "fps-prod.crt");
            // Prefer the certificate cached on disk
            if (file.exists()) {
                // The buffer is sized from the file length cast to int. A zero-length file gives
                // an empty, non-null array, which counts as loaded and skips the download.
                this.certificate = new byte[((int) file.length())];
                InputStream bufferedStream = null;
                try {
                    inputStream = new FileInputStream(file);
                    bufferedStream = new BufferedInputStream(inputStream);
                    bufferedStream.read(this.certificate, 0, this.certificate.length);
                } catch (FileNotFoundException e) {
                    Log.getStackTraceString(e);
                    // Clearing the field on a read error lets the code below fall through to the
                    // network download.
                    this.certificate = null;
                } catch (IOException ioEx) {
                    Log.getStackTraceString(ioEx);
                    this.certificate = null;
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (bufferedStream != null) {
                            bufferedStream.close();
                        }
                    } catch (IOException closeEx) {
                        Log.getStackTraceString(closeEx);
                        closeEx.printStackTrace();
                    }
                }
            }
            // The certificate is non-null here only when the cache read succeeded.
            if (this.certificate != null) {
                return;
            }
            HttpURLConnection httpURLConnection = null;
            InputStream bufferedInputStream = null;
            try {
                httpURLConnection = (HttpURLConnection) new URL(this.certificateUrl).openConnection();
                httpURLConnection.setRequestMethod("GET");
                // Bypassing the HTTP cache and asking for the identity encoding below keep the
                // body raw, so Content-Length matches the number of bytes read into the buffer.
                httpURLConnection.setUseCaches(false);
                httpURLConnection.addRequestProperty("Accept", "*/*");
                httpURLConnection.addRequestProperty("Accept-Encoding", "identity");
                httpURLConnection.addRequestProperty("Accept-Language", this.session.getAcceptLanguage());
                httpURLConnection.addRequestProperty("User-Agent", this.session.getUserAgent());
                httpURLConnection.addRequestProperty("X-Apple-Store-Front", this.session.getStoreFront());
                httpURLConnection.connect();
                // Any status other than 200 leaves the certificate null, which also skips the
                // caching step below.
                if (httpURLConnection.getResponseCode() == 200) {
                    int contentLength = httpURLConnection.getContentLength();
                    // When the length is unknown (-1) or zero, no buffer is allocated and the loop
                    // below runs zero times, so the certificate stays null.
                    if (contentLength > 0) {
                        this.certificate = new byte[contentLength];
                    }
                    bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                    int total = 0;
                    // A read may return fewer bytes than requested, so the loop advances total
                    // until contentLength bytes have arrived. For example, a 1500-byte body read
                    // as 1024 and then 476 bytes stops with total at 1500.
                    while (total < contentLength) {
                        int count = bufferedInputStream.read(this.certificate, total, contentLength - total);
                        if (count < 0) {
                            // The stream ending early becomes an IOException, and the catch below
                            // discards the partly filled buffer.
                            throw new IOException("Unexpected end of certificate data");
                        }
                        total += count;
                    }
                    bufferedInputStream.close();
                }
            } catch (MalformedURLException ueEx) {
                Log.getStackTraceString(ueEx);
                this.certificate = null;
            } catch (ProtocolException pe) {
                Log.getStackTraceString(pe);
                this.certificate = null;
            } catch (IOException ioEx) {
                Log.getStackTraceString(ioEx);
                this.certificate = null;
            } finally {
                try {
                    if (bufferedInputStream != null) {
                        bufferedInputStream.close();
                    }
                } catch (IOException closeEx) {
                    Log.getStackTraceString(closeEx);
                }
                // The connection is released whether the request succeeded, failed, or threw.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            // Cache the downloaded certificate for later runs
            if (this.certificate != null) {
                File certificateFile = new File(this.session.getCacheDirectory(), "fps-prod.crt");
                // The old file is removed before writing. Write failures are logged and the partial
                // file is removed, and the in-memory copy stays usable.
                if (certificateFile.exists()) {
                    certificateFile.delete();
                }
                FileOutputStream fos = null;
                try {
                    // The false argument truncates the file instead of appending to it.
                    fos = new FileOutputStream(certificateFile, false);
                    fos.write(this.certificate);
                    fos.close();
                    // Nulling fos after a successful close keeps the finally block from closing it
                    // a second time.
                    fos = null;
                } catch (FileNotFoundException e1) {
                    // If the file cannot be opened, nothing was written, so there is no partial
                    // file to delete.
                    Log.getStackTraceString(e1);
                } catch (IOException ioEx2) {
                    Log.getStackTraceString(ioEx2);
                    certificateFile.delete();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException closeEx) {
                            Log.getStackTraceString(closeEx);
                        }
                    }
                }
            }
        }
    }
}
