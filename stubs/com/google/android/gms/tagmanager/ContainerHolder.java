/*
 * Stand-in for com.google.android.gms.tagmanager.ContainerHolder of Google Tag Manager
 * (play-services-tagmanager), which no registry here serves. The code only stores it.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;

/**
 * Offers only getStatus here, unlike Tag Manager's ContainerHolder, which also hands out the
 * loaded container.
 */
public interface ContainerHolder extends Result {
}
