/*
 * Builds a list of extra storage mount points. It takes the vold-managed mounts from /proc/mounts
 * and keeps only those that vold.fstab also lists and that are writable directories. /mnt/sdcard
 * is then dropped when it is still first. Both readers seed their list with /mnt/sdcard, and a
 * read failure is printed and leaves whatever was collected so far.
 */
package jp.quatenex.line.barato.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Scanner;

public final class StorageVolumes {

    /**
     * Removes in place; i-- after a removal makes the loop re-check the element that shifted into
     * slot i.
     */
    private static void removeUnusableDirs (ArrayList directoryList) {
        for (int i = 0; i < directoryList.size(); i++) {
            String pathString = (String) directoryList.get(i);
            File directory = new File(pathString);
            if (!(directory.exists() && directory.isDirectory() && directory.canWrite())) {
                // A path that does not exist, is a file or cannot be written is dropped.
                directoryList.remove(i--);
            }
        }
    }

    /**
     * Returns mount points listed in both /proc/mounts and vold.fstab that are writable
     * directories, minus /mnt/sdcard. Example: mounts [/mnt/sdcard, /mnt/extsd] and fstab
     * [/mnt/sdcard, /mnt/extsd, /mnt/usb] give [/mnt/sdcard, /mnt/extsd] after retaining, then
     * [/mnt/extsd].
     */
    public static ArrayList getStorageVolumes() {

        ArrayList physicalStorages = new ArrayList();
        ArrayList unphysicalStorages = new ArrayList();

        addProcMountsVolumes(physicalStorages);
        addVoldFstabVolumes(unphysicalStorages);

        // remove points which are not listed in unphysicalStorages
        retainListedVolumes(physicalStorages, unphysicalStorages);

        // remove unusable points from mount point
        removeUnusableDirs(physicalStorages);

        // remove the first mounting point
        if (1 <= physicalStorages.size() && "/mnt/sdcard".equals(physicalStorages.get(0))) {
            physicalStorages.remove(0);
        }

        return physicalStorages;
    }

    private static void addProcMountsVolumes(ArrayList sdroots) {
        sdroots.add("/mnt/sdcard");

        try {
            Scanner procMounts = new Scanner(new File("/proc/mounts"));

            while (procMounts.hasNext()) {
                String line = procMounts.nextLine();
                // Takes the second space-separated field, e.g. "/dev/block/vold/179:1 /mnt/extsd
                // vfat rw 0 0" yields /mnt/extsd.
                if (line.startsWith("/dev/block/vold/")) {
                    String record[] = line.split(" ");
                    String mountPoint = record[1];
                    if (!mountPoint.equals("/mnt/sdcard")) {
                        sdroots.add(mountPoint);
                    }
                }
            }
            procMounts.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void addVoldFstabVolumes(ArrayList sdroots) {
        sdroots.add("/mnt/sdcard");

        try {
            Scanner procMounts = new Scanner(new File("/system/etc/vold.fstab"));

            while (procMounts.hasNext()) {
                String line = procMounts.nextLine();
                if (line.startsWith("dev_mount")) {
                    String record[] = line.split(" ");
                    // The third field is the mount point; any suffix from the first colon on is
                    // cut, so /mnt/ext:opt becomes /mnt/ext.
                    String mountPoint = record[2];

                    if (-1 != mountPoint.indexOf(":")) {
                        mountPoint = mountPoint.substring(0, mountPoint.indexOf(":"));
                    }

                    if (!mountPoint.equals("/mnt/sdcard")) {
                        sdroots.add(mountPoint);
                    }
                }
            }
            procMounts.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps entries of matchedRoots that also appear in listedRoots, then empties listedRoots,
     * which getStorageVolumes no longer needs.
     */
    private static void retainListedVolumes(ArrayList matchedRoots, ArrayList listedRoots) {
        for (int i = 0 ; i < matchedRoots.size(); i++) {
            if (!listedRoots.contains((String)matchedRoots.get(i))) {
                matchedRoots.remove(i--);
            }
        }
        listedRoots.clear();
    }

}
