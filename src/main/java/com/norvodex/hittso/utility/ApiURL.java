package com.norvodex.hittso.utility;

import com.norvodex.hittso.models.QuizTab;
import com.norvodex.hittso.models.State;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ApiURL {

    /**
     * The one server every request goes to; a request keeps its own path. It is read from the
     * Java system property hittso.server.
     */
    public static final String BASE_URL = System.getProperty("hittso.server", "https://quizhub.example/");

    public static final String URL_TERMS_CONDITION = BASE_URL + "pages/terms_condition.html";
    public static final String URL_PRIVACY_POLICY = BASE_URL + "pages/privacy_policy.html";
    public static final String URL_ABOUT_US = BASE_URL + "pages/about_us.html";

    public static List<QuizTab> quizTabArrayList = new ArrayList<>();
    public static ArrayList<State> listState = new ArrayList<>();

    /** The given URL's path on the server that BASE_URL names. */
    public static URL serverURL(String url) throws MalformedURLException {
        return new URL(new URL(BASE_URL), new URL(url).getPath());
    }
}
