package aplicacion;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import config.LocaleManager2;
import config.PreferenciasStore;
import notificaciones.NotificationChannels;

/**
 * Clase principal de la aplicacion.
 */
public class Aplicacion extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		NotificationChannels.Companion.getInstance(this);
		//comScore (con el consentimiento del CMP)
		new AnalyticsStartTask(this).execute();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (Build.VERSION.SDK_INT < 25) {
			LocaleManager2.Companion.getInstance().wrapContext(getBaseContext(), PreferenciasStore.getInstance(this));
		}
	}

	/**
	 * Resultado de una tarea lanzada al volver a la actividad; solo se registra un fallo.
	 */
	public static void checkProfileOnResume(long id, Activity activity, Task result) {
		if (!result.isSuccessful()) Log.w("Aplicacion", "task " + id + " failed in " + activity.getLocalClassName(), result.getException());
	}
}
