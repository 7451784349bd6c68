package com.fentazo.auctions.svc.err;

/**
 * A query answered with no results, or paging reached its end.
 */
public class ClientEmptyResultsException extends Exception {
}
