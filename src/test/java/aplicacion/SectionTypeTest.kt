/*
 * Checks AdapterLocalidad.SectionType's lookups and equality. fromString maps a config name to a
 * section kind, and fromCode maps a section's code, as text, back to an equal instance. Instances
 * of the same kind compare equal, so List.indexOf finds a section by a fresh instance.
 */
package aplicacion

import aplicacion.AdapterLocalidad.SectionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The locality page's sections: remote config names and codes, and equality by kind. */
class SectionTypeTest {

    @Test
    fun sectionsAreFoundByConfigNameAndCode() {
        assertTrue(SectionType.fromString("esqui") is SectionType.EsquiSection)
        assertNull(SectionType.fromString(""))
        val dias = SectionType.DiasSection()
        // Round trip: DiasSection's own code, turned to text, gives back an equal DiasSection.
        assertEquals(dias, SectionType.fromCode(dias.code.toString()))
        // "-1" and "0" are the floating button's own settings, not sections.
        assertNull(SectionType.fromCode("-1"))
        assertNull(SectionType.fromCode("0"))
    }

    @Test
    fun aSectionIsFoundInAListByANewInstanceOfItsKind() {
        val list = SectionType.defaultSections()
        // defaultSections holds DiasSection at index 2 and no FooterSection, so a new instance of
        // each gives 2 and -1.
        assertEquals(2, list.indexOf(SectionType.DiasSection()))
        assertEquals(-1, list.indexOf(SectionType.FooterSection()))
    }
}
