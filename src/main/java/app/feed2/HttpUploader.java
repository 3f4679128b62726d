/*
 * Builds one multipart/form-data POST over a single HttpURLConnection that the constructor opens,
 * then streams file parts and text fields into the request body. The constructor sets the headers,
 * turns on chunked streaming and gets the output stream, so each later call writes straight to the
 * connection. Part headers go through the shared writer and raw file bytes go through
 * outputStream, which sit over the same stream. Callers add parts with addFormField, uploadFile or
 * uploadFileWithoutProgress, then call finishAndReadResponse once to close the body, check the
 * status and read the reply; closeResources releases streams and connection on other paths.
 */
package app.feed2;

import android.os.StrictMode;

import com.lorberex.sportsfan.footballfan.service.OfflineMessageService;
import feed2.MessageStore;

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
import java.net.URL;
import java.net.URLConnection;

public final class HttpUploader {
  /**
   * Separator placed between parts, of the form "===" + current millis + "===", shared by each
   * part header and the closing delimiter.
   */
  public final String boundary;

  public String charset;

  public HttpURLConnection connection;

  public OutputStream outputStream;
  public FileInputStream currentFile;
  public PrintWriter writer;

  public HttpUploader(final String charset) throws IOException {
    StrictMode.ThreadPolicy policy =
    new StrictMode.ThreadPolicy.Builder().permitAll().build();
    // The permitAll policy keeps StrictMode from penalizing the network work this constructor does
    // next, when it runs on a thread with a stricter policy.
    StrictMode.setThreadPolicy(policy);
    this.charset = charset;
    // creates a unique boundary based on time stamp
    boundary = "===" + System.currentTimeMillis() + "===";

    URL url = new URL("https://server.example/service/endpoint");
    connection = (HttpURLConnection) url.openConnection();
    connection.setUseCaches(false);
    connection.setDoOutput(true); // indicates POST method
    connection.setDoInput(true);
    connection.setConnectTimeout(60000);
    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    connection.setRequestProperty("User-Agent", "CodeJava Agent");
    connection.setRequestProperty("Test", "Bonjour");


    int maxBufferSize = 16384;
    // Chunked mode sends the body in 16384-byte chunks without a total length known up front; it
    // has to be set before getOutputStream.
    connection.setChunkedStreamingMode(maxBufferSize);
    connection.setRequestProperty("Transfer-Encoding", "chunked");

    // Getting the output stream starts the request, so request properties can no longer be set
    // after this line.
    outputStream = connection.getOutputStream();
    // The autoflush PrintWriter encodes part headers in the given charset over the same stream
    // that file bytes go to.
    writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
  }


  public void uploadFile(OfflineMessageService service, File file, String dbId) throws IOException {
    String fileName = file.getName();
    // Total size used only as the divisor for progress percentages.
    int lengthOfFile = (int) file.length();
    writer.append("--" + boundary).append("\r\n");
    writer
        .append("Content-Disposition: form-data; name=\"" + "uploaded" + "\"; filename=\"" + fileName + "\"")
        .append("\r\n");
    writer.append("Content-Type: " + URLConnection.guessContentTypeFromName(fileName))
        .append("\r\n");
    writer.append("Content-Transfer-Encoding: binary").append("\r\n");
    writer.append("\r\n");
    // Flushing pushes the part headers out before raw file bytes go straight to outputStream;
    // without it, buffered header text could land after the file data.
    writer.flush();

    currentFile = new FileInputStream(file);
    int maxBufferSize = 16384;
    // The buffer is sized from available(), kept between 1 and 16384 bytes.
    int bufferSize = Math.max(1, Math.min(currentFile.available(), maxBufferSize));
    byte[] buffer = new byte[bufferSize];

    int byteRead = 0;
    int totalBytesRead = 0;
    while ((byteRead = currentFile.read(buffer, 0, bufferSize)) != -1) {
      outputStream.write(buffer, 0, byteRead);
      totalBytesRead += byteRead;
      // Example: after 8192 of 32768 bytes, 8192 / 32768.0 * 100 gives 25. An empty file ends the
      // loop at once, so the divisor is never used.
      int progress = (int) ((totalBytesRead / (float) lengthOfFile) * 100);
      MessageStore.updateProgressStatus(service, progress,
          dbId);
    }
    outputStream.flush();
    currentFile.close();
    // CRLF ends this part's body before the next boundary or the closing delimiter.
    writer.append("\r\n");
    writer.flush();
  }

  /**
   * Writes the same part layout as uploadFile, but reports no progress and needs no service or row
   * id.
   */
  public void uploadFileWithoutProgress(File file) throws IOException {
    String fileName = file.getName();
    file.length();
    writer.append("--" + boundary).append("\r\n");
    writer
        .append("Content-Disposition: form-data; name=\"" + "uploaded" + "\"; filename=\"" + fileName + "\"")
        .append("\r\n");
    writer.append("Content-Type: " + URLConnection.guessContentTypeFromName(fileName))
        .append("\r\n");
    writer.append("Content-Transfer-Encoding: binary").append("\r\n");
    writer.append("\r\n");
    writer.flush();

    currentFile = new FileInputStream(file);
    int maxBufferSize = 16384;
    int bufferSize = Math.max(1, Math.min(currentFile.available(), maxBufferSize));
    byte[] buffer = new byte[bufferSize];

    int byteRead = 0;
    while ((byteRead = currentFile.read(buffer, 0, bufferSize)) != -1) {
      outputStream.write(buffer, 0, byteRead);
    }

    outputStream.flush();
    currentFile.close();
    writer.append("\r\n");
    writer.flush();
  }

  /**
   * Writes one text part: the boundary line, a disposition with the field name, a text/plain type
   * in the constructor's charset, a blank line, then the value.
   */
  public void addFormField(String name, String value) {
    writer.append("--" + boundary).append("\r\n");
    writer.append("Content-Disposition: form-data; name=\"" + name + "\"")
        .append("\r\n");
    writer.append("Content-Type: text/plain; charset=" + charset).append("\r\n");
    writer.append("\r\n");
    writer.append(value).append("\r\n");
    writer.flush();
  }

  /**
   * Writes "name: value" CRLF into the body stream at its current position, not into the HTTP
   * request headers, which were fixed when the stream was opened.
   */
  public void addHeader(String name, String value) {
    writer.append(name + ": " + value).append("\r\n");
    writer.flush();
  }

  /**
   * Writes the closing "--boundary--" line, then closes the writer so the request body ends. Only
   * HTTP 200 is accepted; any other status throws IOException before the body is read.
   */
  public String finishAndReadResponse() throws IOException {
    writer.append("\r\n").flush();
    writer.append("--" + boundary + "--").append("\r\n");
    writer.close();

    // checks server's status code first
    int status = connection.getResponseCode();
    if (status != HttpURLConnection.HTTP_OK) {
      throw new IOException("Server returned non-OK status: " + status);
    }

    InputStream responseStream =
        connection.getInputStream();
    BufferedReader responseStreamReader =
        new BufferedReader(new InputStreamReader(responseStream, "ISO-8859-1"), 8);
    String line = "";
    StringBuilder stringBuilder = new StringBuilder();
    while ((line = responseStreamReader.readLine()) != null) {
      stringBuilder.append(line + "\n");
    }
    responseStream.close();
    String response = "";
    response = stringBuilder.toString();
    responseStreamReader.close();

    connection.disconnect();
    return response;
  }

  /**
   * Closes whichever streams are non-null. An IOException is printed, and the finally block still
   * closes the writer and disconnects on both paths.
   */
  public void closeResources() {
    try {
      if (outputStream != null) {
        outputStream.close();
      }
      if (currentFile != null) {
        currentFile.close();
      }
      if (writer != null) {
        writer.close();
      }
      connection.disconnect();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (writer != null) {
        writer.close();
      }

      connection.disconnect();
    }
  }
}
