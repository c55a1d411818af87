/*
 * Registers the app's six notification channels with the system notification manager, and checks
 * whether a given channel can be used. The work happens in the private constructor. Channels are
 * therefore created when the first getInstance call in a process builds the cached instance; later
 * calls return that same object and create nothing. The first three channels are high importance
 * with lights and vibration, and the last three are low importance without them. All six hide the
 * launcher badge and show full content on the lock screen.
 */
package notificaciones

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

class NotificationChannels private constructor(context: Context) {
    companion object {
        /* @noinspection unused */
        val ASISTENTE: String = "ASISTENTE"
        /**
         * Each constant is the channel ID the system stores, and isChannelEnabled looks channels
         * up by this value, not by the localized name read from resources.
         */
        val PROX_HORAS: String = "PROX_HORAS"
        val ALERTAS: String = "ALERTAS"
        val TBARRA: String = "TBARRA"
        val NOTICIAS: String = "NOTICIAS"
        /**
         * Private, so only the constructor uses this ID and callers outside the class cannot pass
         * it to isChannelEnabled.
         */
        private val VIDEOS: String = "VIDEOS"

        /**
         * Null until the first getInstance call; after that it holds the instance built with that
         * call's context.
         */
        private var instance: NotificationChannels? = null

        /**
         * Returns false both when the channel was never created, since the lookup then gives null,
         * and when the user turned it off, which the system reports as IMPORTANCE_NONE. Any other
         * importance, low included, counts as enabled.
         */
        fun isChannelEnabled(nombre_canal: String, contexto: Context): Boolean {
            val mNM = contexto.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = mNM.getNotificationChannel(nombre_canal)
            return channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
        }

        /**
         * Once the instance exists, the context passed on later calls is ignored.
         */
        fun getInstance(contexto: Context): NotificationChannels? {
            if (instance == null) {
                instance = NotificationChannels(contexto)
            }
            return instance
        }
    }

    init {
        val mNM = context.getSystemService(Context.NOTIFICATION_SERVICE)
        // If the service is not a NotificationManager, no channel is created, yet the instance is
        // still cached, so later getInstance calls do not try again.
        if (mNM is NotificationManager) {
            val res = context.resources
            //Recuperamos los nombres de los canales
            val asistente = res.getString(R.string.Asistente)
            val prox_horas = res.getString(R.string.Protitle)
            val alertas = res.getString(R.string.Notificacion_alerta)
            val tbarra = res.getString(R.string.tbarra)
            val noticias = res.getString(R.string.Noticias)
            val videos = res.getString(R.string.Videos)

            // All six channels go into one createNotificationChannels call. For an ID that already
            // exists, the system keeps the user's current settings for that channel, so the
            // options set below mainly shape newly created channels.
            val channelsList: MutableList<NotificationChannel> = mutableListOf()
            //Incializamos los distintos canales
            val asistenteChannel = NotificationChannel(ASISTENTE, asistente, NotificationManager.IMPORTANCE_HIGH)
            asistenteChannel.enableLights(true)
            asistenteChannel.setShowBadge(false)
            asistenteChannel.enableVibration(true)
            asistenteChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val proxhorasChannel = NotificationChannel(PROX_HORAS, prox_horas, NotificationManager.IMPORTANCE_HIGH)
            proxhorasChannel.enableLights(true)
            proxhorasChannel.setShowBadge(false)
            proxhorasChannel.enableVibration(true)
            proxhorasChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val alertasChannel = NotificationChannel(ALERTAS, alertas, NotificationManager.IMPORTANCE_HIGH)
            alertasChannel.enableLights(true)
            alertasChannel.setShowBadge(false)
            alertasChannel.enableVibration(true)
            alertasChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // Low importance shows the notification without sound or heads-up, which matches the
            // lights and vibration turned off below.
            val tbarraChannel = NotificationChannel(TBARRA, tbarra, NotificationManager.IMPORTANCE_LOW)
            tbarraChannel.enableLights(false)
            tbarraChannel.setShowBadge(false)
            tbarraChannel.enableVibration(false)
            tbarraChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val noticiasChannel = NotificationChannel(NOTICIAS, noticias, NotificationManager.IMPORTANCE_LOW)
            noticiasChannel.enableLights(false)
            noticiasChannel.setShowBadge(false)
            noticiasChannel.enableVibration(false)
            noticiasChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val videosChannel = NotificationChannel(VIDEOS, videos, NotificationManager.IMPORTANCE_LOW)
            videosChannel.enableLights(false)
            videosChannel.setShowBadge(false)
            videosChannel.enableVibration(false)
            videosChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            //Añadimos los canales a la lista.
            channelsList.add(asistenteChannel)
            channelsList.add(proxhorasChannel)
            channelsList.add(alertasChannel)
            channelsList.add(tbarraChannel)
            channelsList.add(noticiasChannel)
            channelsList.add(videosChannel)

            //Creamos los canales.
            mNM.createNotificationChannels(channelsList)
        }
    }
}
