/*
 * Starts comScore analytics on a background thread, registering a publisher configuration whose
 * persistent label reflects a flag read from CMP. The result then passes through onPostExecute to
 * an overridable hook on the main thread.
 */
package aplicacion;

import android.app.Application;
import android.os.AsyncTask;
import android.support.v4.graphics.drawable.rW.VncR;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.obvavia.cmp.CMP;

import java.util.HashMap;

public class AnalyticsStartTask extends AsyncTask<Void,Void,Boolean> {
    private Application application;

    public AnalyticsStartTask(Application application) {
        this.application = application;
    }

    @Override
    protected Boolean doInBackground(Void... voidArr) {
        try {
            HashMap map = new HashMap();
            // The flag must be read before building the configuration, because the label map is
            // attached at build time: "0" when pro analytics is disabled, "1" otherwise.
            if (CMP.getInstance(application).isProAnalyticsDisabled()) {
                map.put("cs_ucfr", "0");
            } else {
                map.put("cs_ucfr", "1");
            }
            PublisherConfiguration build = new PublisherConfiguration.Builder().publisherId(VncR.cVsFaEVjAmIdFnA).persistentLabels(map).build();
            Analytics.getConfiguration().addClient(build);
            Analytics.getConfiguration().setUsagePropertiesAutoUpdateMode(20501);
            Analytics.start(application);
            // Every path returns true, including a native linking error or any exception, so the
            // hook never receives false.
            return true;
        } catch (UnsatisfiedLinkError e) {
            return true;
        } catch (Exception e2) {
            return true;
        }
    }

    protected void onPostExecute(Boolean bool) {
        onAnalyticsResult(bool);
    }

    /**
     * Empty by default; subclasses override it to act once the task finishes.
     */
    protected void onAnalyticsResult(Boolean bool) {
    }
}
