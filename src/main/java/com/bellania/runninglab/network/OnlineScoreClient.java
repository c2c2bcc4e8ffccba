/*
 * Talks to a remote highscore service over HTTPS. listTopScores downloads a JSON array with a
 * plain GET; the other four public methods build form parameters, POST them to score.php and parse
 * the JSON reply. Each POST carries an action and function pair, the player uuid, one timestamp
 * from StringCipher, and a hash built from that timestamp and the request's own values. A request
 * counts as successful only when the reply has a numeric "code" field equal to 200. Every public
 * method catches any exception and returns a Result whose flag is false.
 */
package com.bellania.runninglab.network;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import com.bellania.runninglab.dialogs.StringCipher;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import javax.net.ssl.HttpsURLConnection;

/**
 * Remote store that uses a php interface to store
 * the highscore list. <br>
 * All methods are blocking.
 */
public class OnlineScoreClient implements RemoteStore {

    /**
     * Both endpoints are formed by appending "score.php" or "highscore.json" directly to this
     * value, so it must end with a slash.
     */
    public final String baseUrl = "https://highscores.example/api/";

    /**
     * Download the content from the given url
     */
    private static String fetchText(String url) throws IOException {

        // Declared outside the try so the finally block can close it; it stays null if the URL is
        // malformed or openStream fails, which the null check covers.
        BufferedReader reader = null;

        try {
            //Download the content
            URL oracle = new URL(url);
            // openStream issues a GET, and with no charset given the reader decodes using the
            // platform default charset.
            reader = new BufferedReader(new InputStreamReader(oracle.openStream()));

            StringBuffer responseBuffer = new StringBuffer();
            // Reads in chunks of up to 1024 chars until read returns -1 at end of stream; only the
            // count chars actually read are appended, so a short last chunk does not add stale
            // buffer contents.
            char[] cbuf = new char[1024];
            while (true) {
                int count = reader.read(cbuf);
                if (count == -1)
                    break;
                responseBuffer.append(cbuf, 0, count);
            }
            return responseBuffer.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Post the data to the given url and return the answer from the server
     */
    private String postForm(String urlS, Array<StringPair> data) throws IOException {

        //Create connection
        URL url = new URL(urlS);
        // The cast requires an https URL; a plain http one would throw ClassCastException, which
        // the public callers turn into a failed Result.
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        StringBuffer urlParameters = new StringBuffer();
        // Builds a form-encoded body of key=value pairs joined by "&": for ("action","post") and
        // ("name","A B") it yields "action=post&name=A+B". Only values are URL-encoded and keys
        // are appended raw, so keys must already be URL-safe.
        for (StringPair keyValue : data) {
            if (!urlParameters.toString().isEmpty())
                urlParameters.append("&");

            urlParameters.append(keyValue.getFirst());
            urlParameters.append("=");
            urlParameters.append(URLEncoder.encode(String.valueOf(keyValue.getSecond()), "UTF-8"));
        }

        StringBuffer response = new StringBuffer();
        try {
            //send it
            connection.setDoOutput(true);
            // Closing the output stream through try-with-resources ends the request body before
            // the response is read. writeBytes keeps only the low byte of each char, which is
            // lossless for the ASCII output of URLEncoder.
            try (DataOutputStream wr = new DataOutputStream(connection.getOutputStream())) {
                wr.writeBytes(urlParameters.toString());
                wr.flush();
            }

            //Read the responseBuffer
            try (BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line;
                // readLine strips line terminators, so a multi-line reply is joined into one
                // string with no newlines.
                while ((line = rd.readLine()) != null)
                    response.append(line);
            }
        } catch (IOException e) {
            // The failed connection is dropped, not left open for reuse.
            connection.disconnect();
            // Rethrown so the caller decides the outcome; every caller in this class converts it
            // to a false Result.
            throw e;
        }

        return response.toString();
    }

    @Override
    public Result<Boolean> deleteAllData(String uuid) {
        // The same timestamp goes into both the "date" field and the hash input, so the two sent
        // values stay consistent.
        String date = StringCipher.timestamp();
        Result<Boolean> failedResult = new Result<Boolean>(false, false);
        //Create post-request
        Array<StringPair> params = new Array<StringPair>();
        params.add(new StringPair("action", "post"));
        params.add(new StringPair("function", "deleteAll"));
        params.add(new StringPair("uuid", uuid));
        params.add(new StringPair("date", date));
        // Built from the uuid and the date with a parameter of 10, whereas the other POST requests
        // use 3.
        String hash = StringCipher.deriveKey(uuid, date, (short) 10);
        params.add(new StringPair("hash", hash));

        //Fetch it
        String response = null;
        try {
            response = postForm(baseUrl + "score.php", params);
            JsonValue json = new JsonReader().parse(response);
            //Is result ok?
            if (json != null) {
                JsonValue code = json.get("code");
                // This checks the "code" field in the JSON body, not the HTTP status; an HTTP
                // error status makes getInputStream throw and ends in the catch.
                if (code != null && code.asInt() == 200) {
                    //All was ok
                    return new Result<Boolean>(true, true);
                }
            }
        } catch (Exception e) {
            // I/O failures, unparsable JSON, and a code value that asInt cannot convert all end
            // here.
            return failedResult;
        }

        //All failed
        return failedResult;
    }

    @Override
    public Result<Array<RunRecord>> listTopScores() {
        Array<RunRecord> retList = new Array<RunRecord>();
        // The error result wraps the same list that the loop fills, so an exception partway
        // through returns the entries parsed so far, flagged false.
        Result<Array<RunRecord>> errorResult = new Result<Array<RunRecord>>(retList, false);
        // Load the highscore-file
        JsonValue json = null;
        try {
            // Expects a top-level JSON array of objects; anything else, including a null parse,
            // takes the early error return.
            json = new JsonReader().parse(fetchText(baseUrl + "highscore.json"));
            //Is json ok?
            if (json == null || !json.isArray()) {
                return errorResult;
            }
            //Iterate array
            for (int i = 0; i < json.size; i++) {
                //Extract score and put into list
                JsonValue current = json.get(i);
                // Entries without both fields are skipped rather than failing the whole list, so
                // [{"name":"A","score":5},{"name":"B"}] yields one record.
                if (current != null && current.has("name") && current.has("score")) {
                    // A score that getLong cannot read throws and jumps to the catch, leaving the
                    // list partly filled.
                    RunRecord s = new RunRecord(current.getString("name"), current.getLong("score"));
                    retList.add(s);
                }
            }
            // An empty array still succeeds, giving an empty list with a true flag.
            return new Result<Array<RunRecord>>(retList, true);
        } catch (Exception jex) {
            return errorResult;
        }
    }

    @Override
    public Result<Long> getPlayerRank(String uuid) {
        String date = StringCipher.timestamp();
        // A rank of -1 with a false flag marks every failure path.
        Result<Long> failedResult = new Result<Long>(-1L, false);
        //Create post-request
        Array<StringPair> params = new Array<StringPair>();
        params.add(new StringPair("action", "post"));
        params.add(new StringPair("function", "playerPos"));
        params.add(new StringPair("uuid", uuid));
        params.add(new StringPair("date", date));
        // The hash input here is only the uuid with the date.
        String hash = StringCipher.deriveKey(uuid, date, (short) 3);
        params.add(new StringPair("hash", hash));

        //Fetch it
        String response = null;
        try {
            response = postForm(baseUrl + "score.php", params);
            JsonValue json = new JsonReader().parse(response);
            //Is result ok?
            if (json != null) {
                JsonValue code = json.get("code");
                if (code != null && code.asInt() == 200) {
                    JsonValue rank = json.get("rank");
                    if (rank != null) {
                        long place = rank.asLong();
                        // A rank of zero or less is treated like a missing rank and falls through
                        // to the failure result.
                        if (place > 0) {
                            //All was ok: return the rank
                            return new Result<Long>(place, true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            return failedResult;
        }

        //All failed
        return failedResult;
    }

    @Override
    public Result<Void> submitPlayerScore(String uuid, long score, String name) {
        String date = StringCipher.timestamp();
        Result<Void> failedResult = new Result<Void>(null, false);
        //Create post-request
        Array<StringPair> params = new Array<StringPair>();
        params.add(new StringPair("action", "post"));
        params.add(new StringPair("function", "commitScore"));
        params.add(new StringPair("uuid", uuid));
        // Concatenating with "" turns the long into its decimal text.
        params.add(new StringPair("score", score + ""));
        params.add(new StringPair("name", name));
        params.add(new StringPair("date", date));
        // The hash input joins uuid, name and score digits with no separator, so uuid "u1", name
        // "Bo" and score 42 give "u1Bo42", while the same values also go out as separate fields.
        String hash = StringCipher.deriveKey(uuid + name + score, date, (short) 3);
        params.add(new StringPair("hash", hash));

        //Fetch it

        String response = null;
        try {
            response = postForm(baseUrl + "score.php", params);
            JsonValue json = new JsonReader().parse(response);
            //Is result ok?
            if (json != null) {
                JsonValue code = json.get("code");
                if (code != null && code.asInt() == 200) {
                    // The variable named for failure is reused to hold the success result; it
                    // keeps its false value unless the code is 200.
                    failedResult = new Result<Void>(null, true);
                }
            } else {
                //Not valid json
                failedResult = new Result<Void>(null, false);
            }
        } catch (Exception e) {
            return new Result<Void>(null, false);
        }
        // Returns the success result only if the 200 check set it; otherwise it returns the
        // initial failure.
        return failedResult;
    }

    @Override
    public Result<Void> submitPlayerName(String uuid, String newName) {
        String date = StringCipher.timestamp();
        Result<Void> failedResult = new Result<Void>(null, false);
        //Create post-request
        Array<StringPair> params = new Array<StringPair>();
        params.add(new StringPair("action", "post"));
        params.add(new StringPair("function", "changeName"));
        params.add(new StringPair("uuid", uuid));
        params.add(new StringPair("name", newName));
        params.add(new StringPair("date", date));
        // The hash input is the uuid directly followed by the new name, then combined with the
        // date.
        String hash = StringCipher.deriveKey(uuid + newName, date, (short) 3);
        params.add(new StringPair("hash", hash));

        //Fetch it

        String response = null;
        try {
            response = postForm(baseUrl + "score.php", params);
            JsonValue json = new JsonReader().parse(response);
            //Is result ok?
            if (json != null) {
                JsonValue code = json.get("code");
                if (code != null && code.asInt() == 200) {
                    failedResult = new Result<Void>(null, true);
                }
            } else {
                //Not valid json
                failedResult = new Result<Void>(null, false);
            }
        } catch (Exception e) {
            return new Result<Void>(null, false);
        }
        return failedResult;
    }
}
