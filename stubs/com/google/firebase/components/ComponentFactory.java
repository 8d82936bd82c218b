// Stand-in for Firebase's component factory (Firebase is not served): builds a component from the
// container that holds its dependencies.
package com.google.firebase.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
