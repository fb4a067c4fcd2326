/*
 * Builds a multipart/form-data POST by hand on one HttpURLConnection, starting in the constructor,
 * which sets the boundary header. The part methods write into the request body, and finish writes
 * the closing boundary, sends the request and reads the reply. The body stream opens lazily with
 * the first part, and headers cannot change after that, so addHeaderField must come before any
 * part. Text goes through a PrintWriter while file bytes go straight to the stream underneath, and
 * each side flushes before the other writes so the bytes stay in order.
 */
package com.norvodex.hittso.utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts a multipart/form-data request (form fields and files) to the server of ApiURL.BASE_URL and
 * returns the reply's lines.
 */
public class FileUploader {
    private static final String LINE_FEED = "\r\n";
    /**
     * The boundary is built from the clock so it is unlikely to appear inside any part's content.
     */
    private final String boundary = "===" + System.currentTimeMillis() + "===";
    private final String charset;
    private final HttpURLConnection connection;
    private OutputStream outputStream;
    private PrintWriter writer;

    public FileUploader(String requestURL, String charset) throws IOException {
        this.charset = charset;
        connection = (HttpURLConnection) ApiURL.serverURL(requestURL).openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    /** Headers go before the body, so the body is opened with the first part. */
    public void addHeaderField(String name, String value) {
        connection.setRequestProperty(name, value);
    }

    /**
     * Opens the output stream once and caches it with its writer, so every part and the closing
     * boundary share one body.
     */
    private PrintWriter writer() throws IOException {
        if (writer == null) {
            outputStream = connection.getOutputStream();
            writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
        }
        return writer;
    }

    public void addFormField(String name, String value) throws IOException {
        PrintWriter writer = writer();
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE_FEED);
        writer.append("Content-Type: text/plain; charset=").append(charset).append(LINE_FEED);
        writer.append(LINE_FEED).append(value).append(LINE_FEED);
        writer.flush();
    }

    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        String fileName = uploadFile.getName();
        PrintWriter writer = writer();
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(fieldName)
                .append("\"; filename=\"").append(fileName).append("\"").append(LINE_FEED);
        writer.append("Content-Type: ").append(URLConnection.guessContentTypeFromName(fileName)).append(LINE_FEED);
        writer.append(LINE_FEED);
        // The writer is flushed before the raw file bytes go out, so the part headers reach the
        // stream ahead of the content.
        writer.flush();
        try (InputStream inputStream = new FileInputStream(uploadFile)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = inputStream.read(buffer)) != -1; ) {
                outputStream.write(buffer, 0, n);
            }
        }
        outputStream.flush();
        // This CRLF ends the file part before the next boundary line.
        writer.append(LINE_FEED);
        writer.flush();
    }

    /** Ends the request and returns the reply's lines; a status other than 200 throws. */
    public List<String> finish() throws IOException {
        PrintWriter writer = writer();
        // The closing boundary ends in "--". Closing the writer also closes the body stream, and
        // getResponseCode then completes the exchange.
        writer.append("--").append(boundary).append("--").append(LINE_FEED);
        writer.close();
        int status = connection.getResponseCode();
        // Any status other than 200 throws before the body is read, including other 2xx codes.
        if (status != HttpURLConnection.HTTP_OK) {
            throw new IOException("Server returned non-OK status: " + status);
        }
        List<String> response = new ArrayList<>();
        // The reply is read with the request's charset and yields one entry per line without line
        // breaks. An empty body gives an empty list.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset))) {
            for (String line; (line = reader.readLine()) != null; ) {
                response.add(line);
            }
        }
        connection.disconnect();
        return response;
    }
}
