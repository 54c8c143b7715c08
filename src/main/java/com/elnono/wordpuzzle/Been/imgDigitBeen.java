/*
 * Same shape as imgBeen: a file name plus an optional directory name, which stays null when built
 * with the one-argument constructor. Accessors do no checking.
 */
package com.elnono.wordpuzzle.Been;

public class imgDigitBeen {

    String dirnm;
    String filenm;

    public imgDigitBeen(String filenm) {
        this.filenm = filenm;
    }

    public imgDigitBeen(String dirnm, String filenm) {
        this.dirnm = dirnm;
        this.filenm = filenm;
    }

    public String getFilenm() {
        return filenm;
    }

    public void setFilenm(String filenm) {
        this.filenm = filenm;
    }

    public String getDirnm() {
        return dirnm;
    }

    public void setDirnm(String dirnm) {
        this.dirnm = dirnm;
    }
}
