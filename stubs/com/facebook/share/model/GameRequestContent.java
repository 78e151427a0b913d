/*
 * This stub keeps only title, message and suggestions and has no getters, unlike the SDK's class.
 */
package com.facebook.share.model;

import java.util.List;

/**
 * Facebook SDK stand-in: a game request with the friends it suggests.
 */
public class GameRequestContent {
    private final String title;
    private final String message;
    private final List<String> suggestions;

    private GameRequestContent(Builder builder) {
        title = builder.title;
        message = builder.message;
        suggestions = builder.suggestions;
    }

    @Override
    public String toString() {
        return title + ", " + message + ", " + suggestions;
    }

    public static class Builder {
        private String title;
        private String message;
        private List<String> suggestions;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setSuggestions(List<String> suggestions) {
            this.suggestions = suggestions;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
