package utiles

import S2.j_2
import aplicacion.TiempoActivity
import android.content.Context
import config.PreferenciasStore
import config.Rating
import config.RatingManager
import config.ValoracionTipo
import y3.a_2
import y3.b_2
import y3.c_2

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

            val reviewManager: b_2 = c_2.a(contexto)
            val request: j_2<a_2> = reviewManager.b()
            // A failed request opens the store rating page instead.
            request.f(fun(it: Exception) {
                onReviewFailed(contexto, it)
            })
            // The task's result is checked in onReviewInfoReady, which falls back to the store
            // page when it is unsuccessful.
            request.c(fun(task: j_2<a_2?>) {
                onReviewInfoReady(reviewManager, contexto, task)
            })
        }

        private fun onReviewFailed(contexto: Context, exception: Exception) {
            // si no se puede lanzar el requestReview, entonces enviar directamente el IFRS
            (contexto as TiempoActivity).openPlayStoreRating()
        }

        private fun onReviewInfoReady(
            reviewManager: b_2,
            contexto: Context,
            task: j_2<a_2?>
        ) {
            // Any exception while launching the flow also falls back to the store page.
            try {
                if (task.t()) {
                    // We can get the ReviewInfo object
                    val reviewInfo: a_2 = task.p() as a_2
                    val flow: j_2<Void> = reviewManager.a(contexto as TiempoActivity, reviewInfo)
                    flow.c(fun(task2: j_2<Void?>) {
                        onReviewFlowDone(task2)
                    })
                } else {
                    // si no se puede lanzar el requestReview, entonces enviar directamente el IFRS
                    (contexto as TiempoActivity).openPlayStoreRating()
                }
            } catch (ex: Exception) {
                // y si tenemos una excepción, apuntamos a la IFRS
                (contexto as TiempoActivity).openPlayStoreRating()
            }
        }

        private fun onReviewFlowDone(task1: j_2<Void?>) {
            // no hay nada que hacer al terminar el flujo
        }
    }
}
