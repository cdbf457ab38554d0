/*
 * Maps a file extension, given without the dot, to the MIME type string for that Office format,
 * covering Word, Excel, PowerPoint, Office theme and OneNote extensions. Lookup is an exact,
 * case-sensitive string switch, so "DOCX" or ".docx" finds no match. An unmatched extension yields
 * an empty string, and a null argument throws NullPointerException from the switch. The class
 * holds no state.
 */
package com.sollerio.gtmccloud.archive.module;

public class OfficeMIME {
    public OfficeMIME() {

    }

    /**
     * Example: "xls" falls through with "xla" and "xlt" to application/vnd.ms-excel, while "xlsx"
     * gets the spreadsheetml sheet type.
     */
    public String getMIME(String string) {
        // Starts empty so that any extension not listed below returns "" instead of null.
        String type = "";
        switch (string) {
            case "doc":
            case "dot":
                type = "application/msword";
                break;

            case "docx":
                type = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                break;

            case "docm":
                type = "application/vnd.ms-word.document.macroEnabled.12";
                break;

            case "dotx":
                type = "application/vnd.openxmlformats-officedocument.wordprocessingml.template";
                break;

            case "dotm":
                type = "application/vnd.ms-word.template.macroEnabled.12";
                break;

            case "xlsx":
                type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                break;

            case "xlsm":
                type = "application/vnd.ms-excel.sheet.macroEnabled.12";
                break;

            case "xlsb":
                type = "application/vnd.ms-excel.sheet.binary.macroEnabled.12";
                break;

            case "xltx":
                type = "application/vnd.openxmlformats-officedocument.spreadsheetml.template";
                break;

            case "xltm":
                type = "application/vnd.ms-excel.template.macroEnabled.12";
                break;

            case "xla":
            case "xls":
            case "xlt":
                type = "application/vnd.ms-excel";
                break;

            case "xlam":
                type = "application/vnd.ms-excel.addin.macroEnabled.12";
                break;

            case "pptx":
                type = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                break;

            case "pptm":
                type = "application/vnd.ms-powerpoint.presentation.macroEnabled.12";
                break;

            case "potx":
                type = "application/vnd.openxmlformats-officedocument.presentationml.template";
                break;

            case "potm":
                type = "application/vnd.ms-powerpoint.template.macroEnabled.12";
                break;

            case "ppam":
                type = "application/vnd.ms-powerpoint.addin.macroEnabled.12";
                break;

            case "ppsx":
                type = "application/vnd.openxmlformats-officedocument.presentationml.slideshow";
                break;

            case "ppsm":
                type = "application/vnd.ms-powerpoint.slideshow.macroEnabled.12";
                break;

            case "pot":
            case "pps":
            case "ppa":
            case "ppt":
                type = "application/vnd.ms-powerpoint";
                break;

            case "sldx":
                type = "application/vnd.openxmlformats-officedocument.presentationml.slide";
                break;

            case "sldm":
                type = "application/vnd.ms-powerpoint.slide.macroEnabled.12";
                break;

            case "thmx":
                type = "application/vnd.ms-officetheme";
                break;

            // All four OneNote extensions share the single application/onenote type.
            case "one":
            case "onetoc2":
            case "onetmp":
            case "onepkg":
                type = "application/onenote";
                break;

        }
        return type;
    }

}
