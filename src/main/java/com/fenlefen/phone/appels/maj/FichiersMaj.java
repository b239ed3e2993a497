package com.fenlefen.phone.appels.maj;

import androidx.core.content.FileProvider;

/** Fournisseur de fichiers des mises à jour. */
public final class FichiersMaj extends FileProvider {
}
