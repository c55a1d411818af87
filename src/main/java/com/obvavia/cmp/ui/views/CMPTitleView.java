package com.obvavia.cmp.ui.views;

/**
 * Fila de título en las listas de configuración
 */
public class CMPTitleView {

    private String title;

    public CMPTitleView(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
