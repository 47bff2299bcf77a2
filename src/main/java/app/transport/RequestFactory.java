/*
 * Makes TrackDao parsers for loadable requests, either bound to the given DAO implementation and
 * parameters or built empty with no arguments.
 */
package app.transport;

import upstream.ParsingLoadable;

public final class RequestFactory implements BodyRowsRequest {
    @Override
    public final ParsingLoadable.Parser<BodyRowsDao> createRequest(BodyRowsDaoImpl bodyRowsDaoImpl, BodyRowsParams bodyRowsParams) {
        return new TrackDao(bodyRowsDaoImpl, bodyRowsParams);
    }

    @Override
    public final ParsingLoadable.Parser<BodyRowsDao> createEmptyRequest() {
        return new TrackDao();
    }
}
