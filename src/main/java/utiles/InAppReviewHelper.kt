package utiles

import com.google.android.gms.tasks.Task
import aplicacion.TiempoActivity
import android.content.Context
import config.PreferenciasStore
import config.Rating
import config.RatingManager
import config.ValoracionTipo
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Sistema de valoración de la app desde la propia aplicación.
 */
abstract class InAppReviewHelper {

    companion object {
        /**
         * The rating is stored and the countdown stopped before the review flow starts, so both
         * hold even if the flow fails or is dismissed. The contexto must be a TiempoActivity,
         * because the fallbacks cast it.
         */
        fun requestReview(contexto: Context){
            val preferenciasStore = PreferenciasStore.getInstance(contexto)

            // guardamos la valoración y desactivamos el contador
            val valoracion = Rating(
                0,
                ValoracionTipo.VALORADA,
                751,
                preferenciasStore.language,
                preferenciasStore.idPaisPerfil,
                System.currentTimeMillis()
            )
            RatingManager.getInstance(contexto)
                .saveValoracion(valoracion, contexto)
            preferenciasStore.contadorValoracionRestante = -1

            val reviewManager: ReviewManager = ReviewManagerFactory.create(contexto)
            val request: Task<ReviewInfo> = reviewManager.requestReviewFlow()
            // A failed request opens the store rating page instead.
            request.addOnFailureListener(fun(it: Exception) {
                onReviewFailed(contexto, it)
            })
            // A task without an exception is checked in onReviewInfoReady, which falls back to
            // the store page when it is unsuccessful.
            request.addOnCompleteListener(fun(task: Task<ReviewInfo?>) {
                if (task.exception == null) {
                    onReviewInfoReady(reviewManager, contexto, task)
                }
            })
        }

        private fun onReviewFailed(contexto: Context, exception: Exception) {
            // si no se puede lanzar el requestReview, entonces enviar directamente el IFRS
            (contexto as TiempoActivity).valorar()
        }

        private fun onReviewInfoReady(
            reviewManager: ReviewManager,
            contexto: Context,
            task: Task<ReviewInfo?>
        ) {
            // Any exception while launching the flow also falls back to the store page.
            try {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    val reviewInfo: ReviewInfo = task.getResult() as ReviewInfo
                    val flow: Task<Void> = reviewManager.launchReviewFlow(contexto as TiempoActivity, reviewInfo)
                    flow.addOnCompleteListener(fun(task2: Task<Void?>) {
                        onReviewFlowDone(task2)
                    })
                } else {
                    // si no se puede lanzar el requestReview, entonces enviar directamente el IFRS
                    (contexto as TiempoActivity).valorar()
                }
            } catch (ex: Exception) {
                // y si tenemos una excepción, apuntamos a la IFRS
                (contexto as TiempoActivity).valorar()
            }
        }

        private fun onReviewFlowDone(task1: Task<Void?>) {
            // no hay nada que hacer al terminar el flujo
        }
    }
}
