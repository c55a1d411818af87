/*
 * Lists the map kinds, each paired with a numeric code and a short type string. It converts stored
 * codes and type strings back into a kind, and a country profile into a share URL. fromValue and
 * fromType are hand-written when tables rather than lookups over the entries, so both fall back to
 * LLUVIA_NIEVE for anything they do not list. A new constant has to be added to both tables, or it
 * will resolve to LLUVIA_NIEVE. getShareUrl picks one of three profile URLs based only on the raw
 * type string.
 */
package mapas

import com.google.android.material.bottomappbar.Zk.LQpwC
import com.google.firebase.datastorage.Gv.zVQkSwYIkFEsR
import config.CountryConfig
import app.contextlisteners.Er.XAlSskYcKepVHx
import j0.bUH.XsJyAjqU

/**
 * value is the code that fromValue matches, and type is the short string that fromType mostly
 * matches, but not always: WARNINGS has type "wg", while fromType expects "warnings".
 */
enum class TipoMapa (val value: Int, val type: String) {

    /**
     * Codes 0 to 39 are contiguous and follow declaration order, so ordinal and value agree only
     * in this block.
     */
    LLUVIA_NIEVE            (0,"precip"),
    VIENTO                  (1,"viento"),
    TEMPERATURA             (2,"temp2m"),
    NUBOSIDAD               (3,"nubes"),
    LLUVIA_NUBOSIDAD        (4,"prcnub"),
    PRESION_LLUVIA          (5,"prsprc"),
    PRESION_VIENTO          (6,"prsvie"),
    INDICE_UV               (7,"uvi"),
    TEMPERATURA_MAR         (8,"tempmar"),
    PROBABILIDAD_LLUVIA     (9,"prob"),
    OLEAJE_ALTURA           (10,"oleajealtura"),
    OLEAJE_TOTAL            (11,"oleajetotal"),
    OLEAJE_VIENTO           (12,"oleajeviento"),
    OLEAJE_FONDO            (13,"oleajefondo"),
    RAYOS                   (14,"rayos"),
    VISIBILIDAD             (15,"visibilidad"),
    RACHAS                  (16,"rachas"),
    HUMEDAD                 (17,"humedad"),
    PROFUNDIDAD_OPTICA_AEROSOL (18,"duaod550"),
    PARTICULAS_25           (19,"pm2p5"),
    PARTICULAS_10           (20,"pm10"),
    OZONO                   (21,"o3"),
    DIOXIDO_NITRONGENO      (22,"no2"),
    DIOXIDO_AZUFRE          (23,"so2"),
    MONOXIDO_CARBONO        (24,"co"),
    ALISO                   (25,"alder"),
    OLIVO                   (26,"olive"),
    GRAMINEAS               (27,"grass"),
    ABEDUL                  (28,"birch"),
    ARTEMISA                (29,"mugwort"),
    AMBROSIA                (30,"ragweed"),
    ANOMALIA_TEMPERATURA    (31,"atemp"),
    AGUA_PRECIPITABLE       (32,"waterprec"),
    RIOS_ATMOSFERICOS       (33,"ivt"),
    SO2_TOTAL               (34,"tcso2"),
    AQI_OBVAVIA            (35,"aqimet"),
    AQI_EU                  (36,"aqieu"),
    AQI_USA                 (37,"aqiusa"),
    POLEN_NIVEL             (38,"aqimpol"),
    PROFUNDIDAD_NIEVE       (39, "snowdepth"),

    /**
     * Codes jump from here: 1000, then 2000 to 2004, and 777 for the last entry.
     */
    RADAR                   (1000,"radar"),
    /**
     * The type strings of SATELITE and RGB come from constants rather than literals.
     */
    SATELITE                (2000, XsJyAjqU.BSbmGfb),
    RGB                     (2001, zVQkSwYIkFEsR.YmVpe),
    VISIBLE                 (2002, "vi"),
    INFRARROJO              (2003,"ir"),
    VAPOR_AGUA              (2004,"wv"),
    /**
     * Declared last although its code 777 is below RADAR's 1000, so ordering by ordinal and
     * ordering by value differ.
     */
    WARNINGS                (777,"wg");




    companion object {

        /**
         * Maps a stored code back to its constant. For example, 2002 gives VISIBLE and 777 gives
         * WARNINGS. An unknown code such as 40 or -1 returns LLUVIA_NIEVE instead of throwing.
         */
        fun fromValue(targetValue: Int): TipoMapa {
            return when (targetValue) {
                0    -> TipoMapa.LLUVIA_NIEVE
                1    -> TipoMapa.VIENTO
                2    -> TipoMapa.TEMPERATURA
                3    -> TipoMapa.NUBOSIDAD
                4    -> TipoMapa.LLUVIA_NUBOSIDAD
                5    -> TipoMapa.PRESION_LLUVIA
                6    -> TipoMapa.PRESION_VIENTO
                7    -> TipoMapa.INDICE_UV
                8    -> TipoMapa.TEMPERATURA_MAR
                9    -> TipoMapa.PROBABILIDAD_LLUVIA
                10   -> TipoMapa.OLEAJE_ALTURA
                11   -> TipoMapa.OLEAJE_TOTAL
                12   -> TipoMapa.OLEAJE_VIENTO
                13   -> TipoMapa.OLEAJE_FONDO
                14   -> TipoMapa.RAYOS
                15   -> TipoMapa.VISIBILIDAD
                16   -> TipoMapa.RACHAS
                17   -> TipoMapa.HUMEDAD
                18   -> TipoMapa.PROFUNDIDAD_OPTICA_AEROSOL
                19   -> TipoMapa.PARTICULAS_25
                20   -> TipoMapa.PARTICULAS_10
                21   -> TipoMapa.OZONO
                22   -> TipoMapa.DIOXIDO_NITRONGENO
                23   -> TipoMapa.DIOXIDO_AZUFRE
                24   -> TipoMapa.MONOXIDO_CARBONO
                25   -> TipoMapa.ALISO
                26   -> TipoMapa.OLIVO
                27   -> TipoMapa.GRAMINEAS
                28   -> TipoMapa.ABEDUL
                29   -> TipoMapa.ARTEMISA
                30   -> TipoMapa.AMBROSIA
                31   -> TipoMapa.ANOMALIA_TEMPERATURA
                32   -> TipoMapa.AGUA_PRECIPITABLE
                33   -> TipoMapa.RIOS_ATMOSFERICOS
                34   -> TipoMapa.SO2_TOTAL
                35   -> TipoMapa.AQI_OBVAVIA
                36   -> TipoMapa.AQI_EU
                37   -> TipoMapa.AQI_USA
                38   -> TipoMapa.POLEN_NIVEL
                39   -> TipoMapa.PROFUNDIDAD_NIEVE
                777  -> TipoMapa.WARNINGS
                1000 -> TipoMapa.RADAR
                2000 -> TipoMapa.SATELITE
                2001 -> TipoMapa.RGB
                2002 -> TipoMapa.VISIBLE
                2003 -> TipoMapa.INFRARROJO
                2004 -> TipoMapa.VAPOR_AGUA
                else -> TipoMapa.LLUVIA_NIEVE
            }
        }

        /**
         * Maps a type string to its constant. Null, an empty string or any unlisted text returns
         * LLUVIA_NIEVE. Matching uses exact, case-sensitive equality, so "Radar" also falls back.
         */
        fun fromType (tipo: String?): TipoMapa {
            return when (tipo) {
                "satelite"    -> TipoMapa.SATELITE
                "tempmar"     -> TipoMapa.TEMPERATURA_MAR
                "aqimet"      -> TipoMapa.AQI_OBVAVIA
                // This key comes from a constant and is compared by equality like the literal
                // keys. Since when tests branches in order, an equal key in an earlier branch
                // would win over this one.
                XAlSskYcKepVHx.GxxSDtjyTdJLNJG -> TipoMapa.AQI_USA
                "prcnub"      -> TipoMapa.LLUVIA_NUBOSIDAD
                "precip"      -> TipoMapa.LLUVIA_NIEVE
                "prsprc"      -> TipoMapa.PRESION_LLUVIA
                "prsvie"      -> TipoMapa.PRESION_VIENTO
                "rachas"      -> TipoMapa.RACHAS
                "temp2m"      -> TipoMapa.TEMPERATURA
                "viento"      -> TipoMapa.VIENTO
                "aqimpol"     -> TipoMapa.POLEN_NIVEL
                "waterprec"   -> TipoMapa.AGUA_PRECIPITABLE
                "snowdepth"   -> TipoMapa.PROFUNDIDAD_NIEVE
                "co"          -> TipoMapa.MONOXIDO_CARBONO
                "ir"          -> TipoMapa.INFRARROJO
                "o3"          -> TipoMapa.OZONO
                "vi"          -> TipoMapa.VISIBLE
                "wv"          -> TipoMapa.VAPOR_AGUA
                "ivt"         -> TipoMapa.RIOS_ATMOSFERICOS
                "no2"         -> TipoMapa.DIOXIDO_NITRONGENO
                "rgb"         -> TipoMapa.RGB
                "so2"         -> TipoMapa.DIOXIDO_AZUFRE
                "uvi"         -> TipoMapa.INDICE_UV
                "pm10"        -> TipoMapa.PARTICULAS_10
                "prob"        -> TipoMapa.PROBABILIDAD_LLUVIA
                "visibilidad" -> TipoMapa.VISIBILIDAD
                "alder"       -> TipoMapa.ALISO
                "aqieu"       -> TipoMapa.AQI_EU
                "atemp"       -> TipoMapa.ANOMALIA_TEMPERATURA
                "birch"       -> TipoMapa.ABEDUL
                // Another constant key; it resolves to GRAMINEAS only if no earlier branch matched
                // the same text.
                LQpwC.uehPrIKxTcATe -> TipoMapa.GRAMINEAS
                "nubes"       -> TipoMapa.NUBOSIDAD
                "olive"       -> TipoMapa.OLIVO
                "pm2p5"       -> TipoMapa.PARTICULAS_25
                "radar"       -> TipoMapa.RADAR
                "rayos"       -> TipoMapa.RAYOS
                "tcso2"       -> TipoMapa.SO2_TOTAL
                "oleajefondo" -> TipoMapa.OLEAJE_FONDO
                "oleajetotal" -> TipoMapa.OLEAJE_TOTAL
                "warnings"    -> TipoMapa.WARNINGS
                "ragweed"     -> TipoMapa.AMBROSIA
                "oleajealtura" -> TipoMapa.OLEAJE_ALTURA
                "humedad"     -> TipoMapa.HUMEDAD
                "mugwort"     -> TipoMapa.ARTEMISA
                "oleajeviento" -> TipoMapa.OLEAJE_VIENTO
                "duaod550"    -> TipoMapa.PROFUNDIDAD_OPTICA_AEROSOL
                else          -> TipoMapa.LLUVIA_NIEVE
            }
        }

        /**
         * JvmStatic exposes this as a static method, so Java code can call TipoMapa.getShareUrl
         * directly. Only the exact strings "radar" and "satelite" select the radar and satellite
         * URLs. Every other type, including "rgb" or "ir", gets the general maps URL.
         */
        @JvmStatic
        fun getShareUrl (tipo: String, perfil: CountryConfig): String {
            val mapUrl = perfil.mapsUrl
            val radarUrl = perfil.radarUrl
            val satelliteUrl = perfil.satelliteUrl
            // Compared on the raw string rather than through fromType, so unknown or differently
            // cased input gets no radar or satellite match and no fallback mapping.
            val isRadar = tipo=="radar"
            val isSat = tipo=="satelite"
            // The general maps URL is the default; the radar check runs first, so it would win if
            // both checks could match.
            var result = mapUrl
            if (isRadar) {
                result = radarUrl
            } else if (isSat) {
                result = satelliteUrl
            }
            return result
        }

    }
}
