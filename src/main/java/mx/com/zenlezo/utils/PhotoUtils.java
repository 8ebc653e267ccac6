/*
 * Keeps one shared, insertion-ordered record of photo files and starts camera captures that write
 * into a folder under the app's external files directory. Each capturar overload creates that
 * folder if needed, names a random .jpg file, hands the camera a FileProvider URI for it, starts
 * the capture with request code TOMAR_FOTO and records the file flagged true. addPhoto records
 * existing files flagged false. getPhotos, deleteLastPhoto and clearPhotos read, trim or reset the
 * record, and deletePhotosTakenByCamera deletes from disk only the true-flagged files. The state
 * is static, so every caller shares it until clearPhotos.
 */
package mx.com.zenlezo.utils;

import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhotoUtils {

    private static final String TAG = "PhotoUtils";
    private static final String FOLDER = "Zenlezo";
    private static final String EXTENSION = ".jpg";

    /**
     * Request code for startActivityForResult, so the capture result reaches the starter's
     * onActivityResult under this value.
     */
    public static final int TOMAR_FOTO = 222;


    // Foto -> true si fue tomada con la camara por esta clase
    private static Map<File, Boolean> mapFotos = new LinkedHashMap<>();

    /**
     * Private constructor: only the static members are used.
     */
    private PhotoUtils() {
    }

    /**
     * Limpia la lista donde se guardan las imágenes
     */
    public static void clearPhotos() {
        // Assigns a fresh map instead of clearing, so a copy already taken by
        // deletePhotosTakenByCamera is not affected; files on disk are left as they are.
        mapFotos = new LinkedHashMap<>();
        Log.i(TAG,"clearPhotos");
    }

    /**
     * Builds a new list in insertion order, so changing it does not change the record.
     */
    public static List<File> getPhotos() {
        List<File> fotos = new ArrayList<>();

        for (Map.Entry<File, Boolean> entry : mapFotos.entrySet()) {
            fotos.add(entry.getKey());
        }
        return fotos;
    }

    /**
     * Removes the entry only from the record; the file itself stays on disk.
     */
    public static void deleteLastPhoto() {
        if (mapFotos.isEmpty()) {
            return;
        }
        File ultimaFoto = null;
        // LinkedHashMap iterates in insertion order, so the loop ends holding the most recently
        // added key; putting an existing key again keeps its first position.
        for (File foto : mapFotos.keySet()) {
            ultimaFoto = foto;
        }
        mapFotos.remove(ultimaFoto);
    }


    /**
     * Null or missing files are only logged. The false flag keeps deletePhotosTakenByCamera from
     * deleting files added here.
     */
    public static void addPhoto(File archivo) {
        if (archivo != null && archivo.exists()) {
            Log.i(TAG, "getAbsolutePath: " + archivo.getAbsolutePath());
            mapFotos.put(archivo, false);
        } else {
            Log.i(TAG, "Archivo no existe");
        }
    }

    /**
     * Hace la captura de una imagen y la obtiene de la misma camara
     */
    public static void capturar(DialogFragment fragment) {
        File file = new File(fragment.getActivity().getExternalFilesDir(null).getPath() + File.separator+ FOLDER);
        if (!file.exists()) {
            file.mkdir();
        }
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File archivo = new File(file, UUID.randomUUID().toString() + EXTENSION);
        // FileProvider.getUriForFile needs a provider with authority packageName + ".provider"
        // whose paths cover this folder, or it throws IllegalArgumentException.
        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(fragment.getActivity(),
                        fragment.getActivity().getApplicationContext().getPackageName() + ".provider",
                        archivo));
        fragment.startActivityForResult(pictureIntent, TOMAR_FOTO);
        // The file is recorded as soon as the capture starts, before any result, so the entry
        // exists even if no image is written to it.
        mapFotos.put(archivo, true);
    }

    /**
     * Same steps as the DialogFragment overload, with the result delivered to this fragment.
     */
    public static void capturar(Fragment fragment) {
        File file = new File(fragment.getActivity().getExternalFilesDir(null).getPath() + File.separator+ FOLDER);
        if (!file.exists()) {
            file.mkdir();
        }
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File archivo = new File(file, UUID.randomUUID().toString() + EXTENSION);
        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(fragment.getActivity(),
                        fragment.getActivity().getApplicationContext().getPackageName() + ".provider",
                        archivo));
        fragment.startActivityForResult(pictureIntent, TOMAR_FOTO);
        mapFotos.put(archivo, true);
    }

    /**
     * Same steps, with the activity as both context and result receiver.
     */
    public static void capturar(AppCompatActivity activity) {
        File file = new File(activity.getExternalFilesDir(null).getPath() + File.separator+ FOLDER);
        if (!file.exists()) {
            file.mkdir();
        }
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File archivo = new File(file, UUID.randomUUID().toString() + EXTENSION);
        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity,
                        activity.getApplicationContext().getPackageName() + ".provider",
                        archivo));
        activity.startActivityForResult(pictureIntent, TOMAR_FOTO);
        mapFotos.put(archivo, true);
    }

    /**
     * Elimina las imagenes tomadas de la camara
     */
    public static void deletePhotosTakenByCamera() {
        // File deletion runs on a new thread, over a copy of the map taken here. Map entries are
        // kept, so getPhotos still returns the deleted files until clearPhotos.
        Map<File, Boolean> fotos = new LinkedHashMap<>(mapFotos);
        Observable.fromCallable(() -> {
            if (fotos.isEmpty()) {
                return true;
            }
            List<File> fotosPorEliminar = new ArrayList<>();
            for (Map.Entry<File, Boolean> entry : fotos.entrySet()) {
                // Only true-flagged entries, the ones made by capturar, are chosen for deletion.
                if (entry.getValue()) {
                    fotosPorEliminar.add(entry.getKey());
                }
            }
            for (File archivo : fotosPorEliminar) {
                // Recorded files that were never written or are already gone are skipped; the
                // result of delete is not checked.
                if (archivo.exists()) {
                    Log.i(TAG, "Eliminando: " + archivo.getAbsolutePath());
                    archivo.delete();
                }
            }
            return true;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        statusDelete -> Log.i(TAG, "Se eliminar\u00f3n las fotos"),
                        error -> Log.e(TAG, "deletePhotos", error)
                );
    }

}
