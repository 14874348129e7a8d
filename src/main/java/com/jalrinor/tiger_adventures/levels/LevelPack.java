package com.jalrinor.tiger_adventures.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.util.ArrayList;

/**
 * Loads and stores level data from DAT file
 * Use loadLevels() once to load data from file
 * Then use getLevel() each time to obtain level info from memory
 */
public class LevelPack {
    // contains loaded levels info for caching
    private static ArrayList<String> levels;

    /**
     * Throws if loadLevels() has not run yet, since levels is null until then.
     */
    public static int count() {
        return levels.size();
    }

    /**
     * Indices at or past count() return an empty string instead of throwing.
     */
    public static String getLevel(int l) {
        if (levels.size() > l) {
            return levels.get(l);
        }

        return "";
    }

    public static void loadLevels() {
        // Each call replaces the list from any earlier load.
        levels = new ArrayList<>();

        BufferedReader reader = null;
        try {
            FileHandle file = Gdx.files.internal("levels/PackClassic.dat");
            reader = new BufferedReader(file.reader());

            String currentLine = reader.readLine();
            // check for null line: end of file
            boolean reading = false;
            String level = "";

            // A level is the lines from a header containing "LEVEL" but not "END" through a footer
            // containing both, header and footer included; lines between levels are skipped. A
            // level still open at end of file is not stored.
            while (currentLine != null) {
                // This runs before the header check, so the header line is appended once, by the
                // next branch, while reading is still false here.
                if (reading) {
                    // Every stored line ends with CRLF, whatever the file used.
                    currentLine+="\r\n";
                    level+=currentLine;
                }
                if (!reading && currentLine.contains("LEVEL") && !currentLine.contains("END")) {
                    // level header found, start reading
                    reading = true;
                    currentLine+="\r\n";
                    level+=currentLine;
                }

                if (reading && currentLine.contains("END") && currentLine.contains("LEVEL")) {
                    // end of level reached
                    levels.add(level);
                    level = "";
                    reading = false;
                }

                // trying to read next line
                currentLine = reader.readLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(reader);
        }
    }
}
