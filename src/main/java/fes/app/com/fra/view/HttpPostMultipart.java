/*
 * Builds and sends a multipart/form-data POST over one HttpURLConnection, writing the body as it
 * goes. The constructor opens the connection, sets every header and gets the output stream, so all
 * headers must be known when the object is built. Each addFormField or addFilePart call writes one
 * whole part, opened by the boundary line. finish writes the closing boundary, checks the status
 * and returns the reply body. Header text goes through the shared PrintWriter, while file bytes go
 * straight to the underlying stream, so the writer is flushed before raw bytes are written. finish
 * closes the writer and disconnects, so nothing can be added after it.
 */
package fes.app.com.fra.view;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.UUID;

/**
 * A multipart/form-data POST over HttpURLConnection: form fields and files are written as parts
 * as they are added, and {@link #finish()} closes the body and returns the server's reply.
 */
public class HttpPostMultipart {
    /**
     * CRLF is the line ending that multipart bodies use between headers and around part content.
     */
    private static final String LINE = "\r\n";
    private final String boundary;
    private final String charset;
    private final HttpURLConnection httpConn;
    private final OutputStream outputStream;
    private final PrintWriter writer;

    public HttpPostMultipart(String requestURL, String charset, Map<String, String> headers) throws IOException {
        this.charset = charset;
        // A random UUID with its dashes removed gives 32 hex characters after the leading dashes,
        // a boundary unlikely to occur inside any part's content.
        boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        httpConn = (HttpURLConnection) new URL(requestURL).openConnection();
        httpConn.setUseCaches(false);
        httpConn.setDoOutput(true);
        httpConn.setDoInput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                httpConn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // getOutputStream connects, so every setRequestProperty call has to come before this line.
        outputStream = httpConn.getOutputStream();
        // Autoflush on a PrintWriter acts only on println, printf and format, not on append, which
        // is why every method flushes explicitly.
        writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
    }

    /** Adds a text field; a null value is sent empty. */
    public void addFormField(String name, String value) {
        writer.append("--").append(boundary).append(LINE);
        writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE);
        writer.append("Content-Type: text/plain; charset=").append(charset).append(LINE);
        writer.append(LINE);
        // A null value becomes an empty field; without this, append would write the text "null".
        writer.append(value == null ? "" : value).append(LINE);
        writer.flush();
    }

    /** Sends the file under fieldName with its own file name; a missing file throws. */
    public void addFilePart(String fieldName, File uploadFile, String description) throws IOException {
        String fileName = uploadFile.getName();
        // The file is opened before any header text is written, so a missing file throws
        // FileNotFoundException and leaves the body unchanged.
        FileInputStream inputStream = new FileInputStream(uploadFile);
        try {
            writer.append("--").append(boundary).append(LINE);
            writer.append("Content-Disposition: form-data; name=\"").append(fieldName)
                    .append("\"; filename=\"").append(fileName).append("\"").append(LINE);
            // The type is guessed from the file name alone; a name it does not recognise yields
            // null, hence the fallback below.
            String type = URLConnection.guessContentTypeFromName(fileName);
            writer.append("Content-Type: ").append(type == null ? "application/octet-stream" : type).append(LINE);
            if (description != null && description.length() > 0) {
                writer.append("Content-Description: ").append(description).append(LINE);
            }
            writer.append("Content-Transfer-Encoding: binary").append(LINE);
            writer.append(LINE);
            // This flush pushes the buffered header text out before the raw file bytes, which
            // bypass the writer; without it the bytes could reach the stream ahead of their
            // headers.
            writer.flush();
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        } finally {
            inputStream.close();
        }
        // The CRLF after the file content ends the part, so the next boundary starts on its own
        // line.
        writer.append(LINE);
        writer.flush();
    }

    /** Ends the body and returns the reply; a status other than 2xx throws IOException. */
    public String finish() throws IOException {
        // The closing delimiter is the boundary followed by "--"; it marks the end of the last
        // part.
        writer.append("--").append(boundary).append("--").append(LINE);
        writer.flush();
        writer.close();
        try {
            // Reading the status completes the request and waits for the server's reply to the
            // body already written.
            int status = httpConn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("Server returned non-OK status: " + status);
            }
            StringBuilder response = new StringBuilder();
            // The reply is decoded in the same charset the parts were sent in.
            BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), charset));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are rejoined with "\n", so CRLF endings become LF, and trim then drops the
                // final newline and any surrounding whitespace.
                response.append(line).append("\n");
            }
            reader.close();
            return response.toString().trim();
        } finally {
            // Runs on both the success path and the throwing path, so a non-2xx status still
            // releases the connection.
            httpConn.disconnect();
        }
    }
}
