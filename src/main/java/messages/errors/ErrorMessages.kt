package messages.errors

object ErrorMessages {
    // start of QAirSource.toString
    const val SOURCE_PREFIX = "QAirSource(nombre="
}
