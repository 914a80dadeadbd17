/*
 * Builds and cleans up files under the public Downloads directory. The path helpers create the
 * folder before returning a File inside it. cleanDirFromOldFiles keeps only the newest entries of
 * a folder, and emptyDir deletes the files directly inside one uManage subfolder.
 */
package com.welravo.helpers;

import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class FileUtilities {
	public static final String Dir_Notes = "Notes";
	public static String Dir_Logs_UncaughtException = "Logs/UncaughtException";
	public static final String Dir_Logs_CaughtException = "Logs/CaughtException";
	public static final String Dir_Logs_Worning = "Logs/Worning";
	public static final String Dir_Pictures = "Pictures";
	public static final int REQUEST_CODE_TO_EMPTY_NOTES_DIR = 50;

	public static String Dir_uManage = "uManage";

	public static File getFileInDownloadsDir(String SubDir, String fileName) {
		// A null or empty SubDir puts the file straight in Downloads; otherwise "Notes" becomes
		// "/Notes/" appended to the Downloads path.
		if (SubDir == null || SubDir.equals(""))
			SubDir = "";
		else
			SubDir = "/" + SubDir + "/";

		File docsFolder = new File(
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
						+ SubDir);
		// Creates the folder and any missing parents first, so the returned File's parent exists
		// whenever creation succeeds.
		docsFolder.mkdirs();

		return new File(docsFolder, fileName);

	}

	public static File getFileInUManageDownloadsDir(String SubDir, String fileName) {
		// "Notes" becomes "uManage/Notes", which gives Downloads/uManage/Notes/; a null or empty
		// SubDir gives Downloads/uManage/.
		if (SubDir == null || SubDir.equals("")) {
			SubDir = Dir_uManage;
		} else {
			SubDir = Dir_uManage + "/" + SubDir;
		}

		return getFileInDownloadsDir(SubDir, fileName);
	}

	public static boolean isSDCARDMounted() {
		boolean isSdPresent = false;

		// Only MEDIA_MOUNTED counts, so a read-only mount returns false.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			isSdPresent = true;

		return isSdPresent;

	}

	/**
	 * Keeps only the newest files of the dir and deletes the rest.
	 * 
	 * @param dir
	 * @param lastNumberOfFiles
	 */
	public static void cleanDirFromOldFiles(File dir, int lastNumberOfFiles) {
		try {
			File targetDir = dir;

			if (!targetDir.isDirectory()) {
				return;
			}
			File[] files = targetDir.listFiles();
			// With fewer files than the limit there is nothing to delete. A null listing throws
			// here and is swallowed by the catch below.
			if (files.length < lastNumberOfFiles) {
				return;
			}
			Arrays.sort(files, new Comparator<File>() {

				@Override
				public int compare(File f1, File f2) {
					long diff = f1.lastModified() - f2.lastModified();
					// Newer files sort first: comparing an older file with a newer one gives a
					// negative diff and returns 1. With times 100 and 200, the file at 200 lands
					// at index 0.
					return diff < 0 ? 1 : diff > 0 ? -1 : 0;

				}
			});

			// Entries from index lastNumberOfFiles onward are the oldest and get deleted; with 7
			// files and a limit of 5, indexes 5 and 6 go.
			for (int i = lastNumberOfFiles; i < files.length; i++) {
				File file = files[i];
				file.delete();
			}
		} catch (Exception e) {

		}
	}

	public static void emptyDir(String dirNmae) {
		File NotesDir = new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
				+ "/" + Dir_uManage + "/" + dirNmae);
		// Only the files directly inside are removed, because File.delete leaves any subfolder
		// that still holds files.
		if (NotesDir.exists() && NotesDir.isDirectory()) {
			for (File file : NotesDir.listFiles()) {
				file.delete();
			}

		}

	}
}
