/*
 * Posts an error report on a background thread. The form-encoded body carries the app name with
 * version, the caller's tag from strings[0], the message from strings[1], and the device brand and
 * model. It returns true when the exchange completes and false on any exception.
 */
package app.frames;

import android.os.AsyncTask;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

// Asynctask that sends the error report to the server
public final class ErrorReportTask extends AsyncTask<String, Boolean, Boolean> {

    // Sends the error report to the server
    @Override
    public final Boolean doInBackground(String... strings) {
        try {
            String data = URLEncoder.encode("appname", "UTF-8");
            data += "=" + URLEncoder.encode(AppData.dataAccess.getPreferences().getString("appname", "")
                    + " (" + AppData.dataAccess.getPreferences().getString("version", "") + ")", "UTF-8");
            // At least two arguments are needed. Fewer arguments, or a null message such as
            // getLocalizedMessage can return, make the encoding throw, and the method returns
            // false without sending.
            data += "&" + URLEncoder.encode("classname", "UTF-8") + "=" + URLEncoder.encode(strings[0], "UTF-8");
            data += "&" + URLEncoder.encode("error", "UTF-8") + "=" + URLEncoder.encode(strings[1], "UTF-8");
            data += "&" + URLEncoder.encode("brand", "UTF-8") + "=" + URLEncoder.encode(Build.BRAND, "UTF-8");
            data += "&" + URLEncoder.encode("model", "UTF-8") + "=" + URLEncoder.encode(Build.MODEL, "UTF-8");
            // Defined URL  where to send data
            URL url = new URL(AppData.serverUrl + "error2020.php");
            // Send POST data request
            URLConnection conn = url.openConnection();
            // The connect attempt is limited to 25 seconds, and no read timeout is set here.
            conn.setConnectTimeout(25000);
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();

            // Get the server response
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            // The reply is not read; opening the stream only completes the request.
            reader.close();
            wr.close();
            return true;
        } // Catch any exceptions
        catch (Exception e) {
            return false;
        }
    }
}
