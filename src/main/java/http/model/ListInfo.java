package http.model;

import java.util.List;

/**
 * One page of a list the server returns.
 */
public class ListInfo<T> {

    /**
     * null when the JSON has no list field, since Gson leaves it unset.
     */
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
