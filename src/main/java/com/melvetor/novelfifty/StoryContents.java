package com.melvetor.novelfifty;

import java.util.ArrayList;

/**
 * The chapters bundled with the app, in reading order; StoryDataBase seeds its table from them, so
 * row ids 1..n follow this list. The novel's text is not in the repository: these are short
 * placeholder chapters.
 */
public class StoryContents {

    /**
     * A new list is built on each call, so a caller may change it freely.
     */
    public ArrayList<Story_Headers> getContents() {
        ArrayList<Story_Headers> contents = new ArrayList<>();
        // Order matters: a chapter's position plus one is its row id, which favourites and id
        // lookups use.
        contents.add(new Story_Headers("الفصل الأول", "بدأت الحكاية في ليلة ممطرة، حين طرق غريب باب البيت القديم.\nلم يكن أحد يتوقع زيارته.", "0"));
        contents.add(new Story_Headers("الفصل الثاني", "في الصباح كان الغريب قد رحل، وترك على الطاولة رسالة مختومة.\nقررت سارة أن تفتحها.", "0"));
        contents.add(new Story_Headers("الفصل الثالث", "كانت الرسالة تحمل خريطة لمدينة بعيدة، وعليها علامة حمراء واحدة.", "0"));
        contents.add(new Story_Headers("الفصل الرابع", "جمعت سارة حقيبتها وانطلقت مع أخيها في رحلة طويلة نحو الشمال.", "0"));
        contents.add(new Story_Headers("الفصل الخامس", "عند وصولهما إلى المدينة، وجدا البيت الذي تشير إليه الخريطة مضاء في انتظارهما.", "0"));
        return contents;
    }
}
