package valdevio.tiempo;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

import java.util.concurrent.TimeUnit;

import utiles.ContainerHolderStore;
import utiles.LocaleHelper;

/**
 * Clase principal de la aplicacion.
 */
public class Aplicacion extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			PublisherConfiguration myPublisherConfig = new PublisherConfiguration.Builder()
			        .publisherId("")
			        .publisherSecret("")
			        .applicationName(getPackageName())
			        .applicationId(getPackageName())
			        .applicationVersion("")
			        .build();
			Analytics.getConfiguration().addClient(myPublisherConfig);
			Analytics.start(getApplicationContext());
		} catch (UnsatisfiedLinkError | Exception error) {}
		//Obtiene el TagManager
		TagManager tm = TagManager.getInstance(this);
		//Carga del contenedor (establece el timeout a tres segundos)
		tm.a("", R.raw.gtm_mfs938_v11)
				.setResultCallback(new ResultCallback<ContainerHolder>() {
					@Override
					public void onResult(ContainerHolder containerHolder) {
						//Guarda el contenedor para los eventos de la aplicacion
						ContainerHolderStore.setHolder(containerHolder);
					}
				}, 3, TimeUnit.SECONDS);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (Build.VERSION.SDK_INT < 25) {
			LocaleHelper.wrap(getBaseContext());
		}
	}
}
