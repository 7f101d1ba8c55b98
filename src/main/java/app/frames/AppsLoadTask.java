/*
 * Downloads an XML list of apps on a worker thread, rebuilds the shared AppData.apps list from it,
 * posts a view report with the app and device details, and then runs AppData.load. onPreExecute
 * runs first on the UI thread and sets AppData.prefs, so the worker steps start only after it is
 * set. parseApps and sendView catch their own exceptions and pass them to ErrorReportTask, so
 * their failures never reach the catch in doInBackground.
 */
package app.frames;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.ixritro.villagephotoframes.WelcomeActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

// The asynctask class parses the XML ad data and sends view report
@SuppressLint("StaticFieldLeak")
public final class AppsLoadTask extends AsyncTask<String, String, Boolean> {

    public final WelcomeActivity activity;
    /**
     * Holds the entry being built between an "app" start tag and its end tag. The constructor
     * gives it an object so that child tags seen before any "app" tag still have a target.
     */
    public AppInfo currentApp;

    public AppsLoadTask(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
        currentApp = new AppInfo();
    }

    // Sends view to the server
    public final void sendView() {
        try {
            // Builds a form-encoded body appname=...&packagename=...&brand=...&model=... with each
            // key and value URL-encoded as UTF-8, and missing preferences become empty strings.
            // For example, name "Frames" and version "1.0" give appname=Frames+%281.0%29.
            String data = URLEncoder.encode("appname", "UTF-8");
            data += "=" + URLEncoder.encode(AppData.dataAccess.getPreferences().getString("appname", "")
                    + " (" + AppData.dataAccess.getPreferences().getString("version", "") + ")", "UTF-8");
            data += "&" + URLEncoder.encode("packagename", "UTF-8") + "=" + URLEncoder.encode(AppData.dataAccess.getPreferences().getString("package", ""), "UTF-8");
            data += "&" + URLEncoder.encode("brand", "UTF-8") + "=" + URLEncoder.encode(Build.BRAND, "UTF-8");
            data += "&" + URLEncoder.encode("model", "UTF-8") + "=" + URLEncoder.encode(Build.MODEL, "UTF-8");
            // Defined URL  where to send data
            URL url = new URL(AppData.serverUrl + "view.php");
            // Send POST data request
            URLConnection conn = url.openConnection();
            // Enabling output lets the connection carry the body, which for HTTP makes the request
            // a POST.
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();
            // Get the server response
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            // The response body is never read. Opening the input stream is the step that sends the
            // request and waits for the reply.
            reader.close();
            wr.close();
        } // Catch any exceptions
        catch (Exception e) {
            // The failure is reported rather than thrown, so doInBackground still goes on to the
            // next step.
            new ErrorReportTask().execute("AppsXmlDataParser - SendView", e.getLocalizedMessage());
        }
    }

    // Parses the XML ad data
    public final void parseApps() {
        try {
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            xmlPullParserFactory.setNamespaceAware(true);
            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
            URL xml = new URL(AppData.serverUrl + "apps1.php");
            URLConnection urlConnection = xml.openConnection();
            InputStreamReader input = new InputStreamReader(urlConnection.getInputStream());
            xmlPullParser.setInput(input);
            // A start "apps" tag replaces AppData.apps with a new list, and each "app" start tag
            // begins a fresh AppInfo. appname, appurl and iconurl fill that entry through
            // nextText, and the loop stops at the "apps" end tag or the end of the document. For
            // example, <apps><app><appname>A</appname></app></apps> yields a one-element list.
            int eventType = xmlPullParser.getEventType();
            String name = "";
            boolean end = false;
            while (eventType != XmlPullParser.END_DOCUMENT && !end) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        name = xmlPullParser.getName();
                        if (name.equals("apps")) {
                            AppData.apps = new ArrayList<>();
                        } else if (name.equals("app")) {
                            currentApp = new AppInfo();
                        } else if (name.equals("appname")) {
                            currentApp.label = xmlPullParser.nextText();
                        } else if (name.equals("appurl")) {
                            currentApp.storeUrl = xmlPullParser.nextText();
                        } else if (name.equals("iconurl")) {
                            currentApp.iconUrl = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // When getName returns null, name keeps the last tag name seen.
                        if (xmlPullParser.getName() != null)
                            name = xmlPullParser.getName();

                        // nextText leaves the parser on the child's end tag and next() then moves
                        // past it, so child end tags never reach this branch, only those of app
                        // and apps.
                        if (name.equals("app"))
                            AppData.apps.add(currentApp);
                        else if (name.equals("apps"))
                            end = true;
                        break;
                }
                eventType = xmlPullParser.next();
            }
            input.close();
        } catch (Exception e) {
            new ErrorReportTask().execute("AppsXmlDataParser - parseXmlDataApps", e.getLocalizedMessage());
        }
    }

    // Method for initiating the task in the background
    @Override
    public final Boolean doInBackground(String... params) {
        // The steps run in order: parse the list, send the view report, then load AppData. false
        // comes back only when an exception escapes this block.
        try {
            parseApps();
            sendView();

            AppData loader = new AppData();
            loader.load();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // This runs on the UI thread before doInBackground and reads the activity's private
        // preferences named after its package.
        AppData.prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
    }

    @Override
    public final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
    }
}
